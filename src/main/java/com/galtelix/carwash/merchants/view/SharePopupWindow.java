/*
 * Share sheet with WeChat chat, WeChat timeline, QQ and Weibo buttons. A click shows the loading
 * indicator and then resolves the picture: it is skipped when there is no URL, reused from an
 * MD5-named file on external storage, or downloaded through ImageDownloadCallback. doShare then
 * chooses the link, title and text and calls the matching share helper. Results arrive later as
 * broadcasts tagged with shareKey, which ShareResultReceiver turns into handler messages for the
 * result dialog. The constructor registers that receiver on the activity, so the owner has to call
 * unregisterShareReceiver when it is done.
 */
package com.galtelix.carwash.merchants.view;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.Share.QQResponsActivity;
import com.galtelix.carwash.merchants.Share.ShareHelper;
import com.galtelix.carwash.merchants.Share.WeiBoResponseActivity;
import com.galtelix.carwash.merchants.base.BaseActivity;
import com.galtelix.carwash.merchants.base.BaseFragmentActivity;
import com.galtelix.carwash.merchants.http.HttpUtil;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.web.ShareData;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener{

	View contentView;
	
	/**
	 * 分享结果广播接收器
	 */
	private ShareResultReceiver receiver;
	
	/**
	 * 取消按钮
	 */
	private TextView cancelView;
	
	/**
	 * Host activity, also used by the package's listeners for toasts and by setProgressVisible to
	 * reach a loading indicator.
	 */
	Activity m_Activity;
	
	private final ShareHelper shareHelper;
	
	
	
	/**
	 * When set, its image URL, link, title and content replace the static AppState share values.
	 */
	private ShareData shareData;
	
	/**
	 * Handler code for the WeChat-not-installed notice, matched by ShareHandler.
	 */
	static final int NOT_INSTALLED_CODE = 9999;
	
	/**
	 * Created together with the popup, so its messages run on the constructing thread's looper.
	 */
	Handler handler = new ShareHandler(SharePopupWindow.this);
	
	/**
	 * 是否分享到微信朋友圈
	 */
	boolean isTimelineShare;
	
	/**
	 * Suffix of the broadcast action this popup listens for, which keeps different share pages
	 * from receiving each other's results.
	 */
	String shareKey;
	
	public SharePopupWindow(Activity activity,String shareKey) {
		super(activity);
		m_Activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_share, null);

		// 弹出内容布局
		View popupLayout = contentView.findViewById(R.id.popup_layout);
		contentView.findViewById(R.id.wx_share).setOnClickListener(this);
		contentView.findViewById(R.id.wx_timeline_share).setOnClickListener(this);
		contentView.findViewById(R.id.qq_share).setOnClickListener(this);
		contentView.findViewById(R.id.weibo_share).setOnClickListener(this);
		cancelView = (TextView)contentView.findViewById(R.id.btn_pic_pick_cancle);
		cancelView.setOnClickListener(new DismissClickListener(SharePopupWindow.this));
		
		// 设置PopupWindow的View
		setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_animation);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x64000000);
		
		// Posting the animation defers it to a later handler turn instead of starting it during
		// construction.
		handler.post(new ShowAnimationRunnable(SharePopupWindow.this, activity, popupLayout));
		
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		contentView.setOnTouchListener(new OutsideTouchListener(SharePopupWindow.this));

		//初始化视图
		init();
		//初始化分享组件
		shareHelper = new ShareHelper(m_Activity);
		
		this.shareKey = shareKey;
		// A static app-wide copy of the key; each new popup overwrites it.
		AppState.shareKey = shareKey;
		
		registerShareReceiver();
	}
	
	/**
	 * 注册分享广播
	 */
	public void registerShareReceiver(){
		receiver = new ShareResultReceiver(SharePopupWindow.this);
		IntentFilter filter = new IntentFilter();
		// Example: a key of "Home" gives the action "com.galtelix.carwash.merchants.shareHome",
		// the same string ShareResultReceiver checks.
		filter.addAction("com.galtelix.carwash.merchants.share"+shareKey);
		m_Activity.registerReceiver(receiver, filter);
	}
	
	public void unregisterShareReceiver(){
		if(receiver != null){
			m_Activity.unregisterReceiver(receiver);
		}
	}

	private void init() {
		initViews();
		initListeners();
	}

	private void initViews() {
	}
	
	private void initListeners(){
	}

	@Override
	public void onClick(View v) {
		// The loading indicator goes on first and stays on until the result dialog, the
		// not-installed notice or a download error hides it.
		setProgressVisible(true);
		// Without setShareData, the image URL comes from AppState's static settings.
		if(shareData == null){
			// The clicked view's id travels through the download so that doShare knows which
			// target to use.
			downloadAndShare(AppState.shareImageUrl,v.getId());
		}
		else{
			downloadAndShare(shareData.getImageUrl(),v.getId());
		}
		// The popup closes right after the share starts; the download callback and handler still
		// hold a reference to it.
		dismiss();
	}

	/**
	 * 真正开展分享
	 * @param url
	 * @param viewId
	 */
	public void doShare(String url,int viewId){
		String m_urlTarget = AppState.shareUrl;
		String m_title = AppState.shareTitle;
		String m_content =  AppState.shareContent;
		
		// shareData replaces all three values, even with empty ones, which then fall back to the
		// defaults below.
		if(shareData != null){
			m_urlTarget = shareData.getShareUrl();
			m_title = shareData.getTitle();
			m_content = shareData.getContent();
		}
		
		// Example: a link that is empty or the literal "share_url" in any case becomes the
		// default_share_url string resource; title and content follow the same rule.
		String shareUrl = StringUtils.isEmpty(m_urlTarget) || "share_url".equalsIgnoreCase(m_urlTarget) ? m_Activity.getString(R.string.default_share_url) : m_urlTarget;
		String shareTitle = StringUtils.isEmpty(m_title) || "share_title".equalsIgnoreCase(m_title) ? m_Activity.getString(R.string.default_share_title) : m_title;
		String shareContent = StringUtils.isEmpty(m_content) || "share_content".equalsIgnoreCase(m_content) ?m_Activity.getString(R.string.default_share_content) : m_content;
		
		switch (viewId) {
		case R.id.wx_timeline_share:
			// When WeChat is missing, the notice goes through the handler, which also hides the
			// loading indicator, and nothing is shared.
			if(!shareHelper.isWeChatInstalled()){ //判断是否安装微信
				handler.sendEmptyMessage(NOT_INSTALLED_CODE);
				return;
			}
			isTimelineShare = true;
			// The timeline share passes the content as both the title and the description.
			shareHelper.shareToWeChat(shareContent, shareContent, shareUrl, url, true,false);
			break;

		case R.id.wx_share:
			if(!shareHelper.isWeChatInstalled()){ //判断是否安装微信
				handler.sendEmptyMessage(NOT_INSTALLED_CODE);
				return;
			}
			isTimelineShare = false;
			shareHelper.shareToWeChat(shareTitle, shareContent, shareUrl, url, false,false);
			break;
			
		case R.id.qq_share:
			QQResponsActivity.share(m_Activity,shareTitle, shareContent, shareUrl, url,false);
			break;
		case R.id.weibo_share:
			WeiBoResponseActivity.share(m_Activity, shareTitle, shareContent, shareUrl, url,false,true);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Returns the 16-byte MD5 digest of data; if the algorithm is unavailable it logs the
	 * exception and returns null.
	 */
	private byte[] md5(byte[] data) {
		byte[] hash = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);
			hash = md.digest();
		} catch (NoSuchAlgorithmException e) {
			L.e(e);
		}
		return hash;
	}
	
	
	public void downloadAndShare(String url,int viewId){
		// No share picture was given (AppState.shareImageUrl and ShareData are empty): the text
		// goes alone.
		if(StringUtils.isEmpty(url)){
			doShare(null, viewId);
			return;
		}
		// Downloaded share pictures are kept in a carwash folder; mkdir creates only that last
		// level.
		File dir = new File(Environment.getExternalStorageDirectory().toString()+"/carwash");
		if(!dir.exists()){
			dir.mkdir();
		}
		byte[] md5Bytes = md5(url.getBytes());
		// The digest is read as a signed number, made non-negative and written in base 36 with
		// .png added, so the same URL always maps to the same file name.
		String md5String = new BigInteger(md5Bytes).abs().toString(36)+".png";
		
		/**
		 * 本地sd卡存在
		 */
		File file = new File(dir,md5String);
		if(file.exists()){
			// A cached file is shared at once, with no network request.
			doShare(file.toString(), viewId);
		}
		else{
			try {
				HttpUtil.enqueueGet(url, new ImageDownloadCallback(SharePopupWindow.this,file,viewId));
			} catch (Exception e) {
				e.printStackTrace();
				// If enqueueing the request throws, the same cleanup as
				// ImageDownloadCallback.onFailure runs: the indicator is hidden and a toast is
				// shown.
				setProgressVisible(false);
				ToastHelper.show(m_Activity, "\u5206\u4eab\u7684\u56fe\u7247\u5730\u5740\u6709\u8bef", Toast.LENGTH_SHORT);
			}
		}
		
	}
	
	/**
	 * Acts only when the host is a BaseActivity or a BaseFragmentActivity; for any other activity
	 * this call does nothing.
	 */
	void setProgressVisible(boolean bVisible){
		if(m_Activity instanceof BaseActivity){
			if(bVisible){
				((BaseActivity)m_Activity).showLoading();
			}else{
				((BaseActivity)m_Activity).dismissLoading();
			}
		}
		if(m_Activity instanceof BaseFragmentActivity){
			if(bVisible){
				((BaseFragmentActivity)m_Activity).showLoading();
			}else{
				((BaseFragmentActivity)m_Activity).dismissLoading();
			}
		}
	}
	
	/**
	 * 显示回调的对话框
	 * @param message
	 */
	void showShareResult(Message message) {
		AppLogger.log("showShareCallBackDialog");
		// Each result builds a new dialog. what 1, 2 and 3 each select a message, and other codes
		// leave the message unset.
		ConfirmDialog alertDialog = new ConfirmDialog(m_Activity);
		alertDialog.setTitleText("\u6e29\u99a8\u63d0\u793a");

		switch (message.what) {
		case 1:
			alertDialog.setMessage("\u5206\u4eab\u6210\u529f", true);
			int needAmount = (Integer) message.obj;
			break;
		case 2:
			alertDialog.setMessage("\u5206\u4eab\u53d6\u6d88", true);
			break;
		case 3:
			alertDialog.setMessage("\u5206\u4eab\u5931\u8d25", true);
			break;
		}
		alertDialog.setConfirmButton("\u786e\u5b9a", new DialogDismissListener(
				SharePopupWindow.this, alertDialog), true);
		// Hides the indicator that onClick turned on, just before the dialog appears.
		setProgressVisible(false);
		alertDialog.show();
	}

	
	public void setShareData(ShareData shareData) {
		this.shareData = shareData;
	}
	
}
