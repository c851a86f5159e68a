/*
 * Full-screen picture picker popup with up to four labelled buttons plus cancel. Without a custom
 * listener, the first two buttons start either the camera, which writes to a timestamped file
 * (request 102), or the in-app gallery PicThumbActivity (request 100). The host activity receives
 * these results and must forward them to onActivityResult here. There each picture is either sent
 * to ImageUtils for cropping (cropped result 172) or scaled, rotated and saved under the mytup
 * folder. Paths then go to the PictureResultListener with callbackTag, and gallery picks are read
 * from the static PicPickCache rather than from the Intent.
 */
package com.galtelix.carwash.merchants.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.picpick.PicPickCache;
import com.galtelix.carwash.merchants.picpick.PicThumbActivity;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.galtelix.carwash.merchants.util.BitmapUtils;
import com.galtelix.carwash.merchants.util.ImageUtils;
import com.galtelix.carwash.merchants.util.StorageUtils;
import com.galtelix.carwash.merchants.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PicturePickerPopup extends PopupWindow implements
		View.OnClickListener {
	/**
	 * Folder for processed pictures. It is set only by the camera and gallery branches of onClick,
	 * and compressAndSave builds its output file inside it.
	 */
	private String saveDir;

	protected String fileName;

	/**
	 * Set to 1 by the camera button and 0 by the gallery button; onActivityResult reads the camera
	 * file only when it is 1.
	 */
	private int pickSource;

	private Handler handler = new Handler();

	private Activity activity;

	/**
	 * Picture limit sent to the gallery screen; setMaxNum keeps singleSelect equal to maxNum == 1.
	 */
	private int maxNum = 1;

	/**
	 * Output width and height passed to ImageUtils.cropImage whenever cropping is enabled.
	 */
	private int cropWidth = 300;

	private int cropHeight = 200;

	private boolean cropEnabled;
	
	/**
	 * Handed back unchanged as the extra argument of every PictureResultListener call.
	 */
	private int callbackTag;


	private boolean singleSelect = true;

	/**
	 * Package-visible so that PickerTouchListener can look up ll_pop inside it.
	 */
	View contentView;

	private Button firstButton;

	private Button secondButton;

	private Button thirdButton;

	private Button fourthButton;

	private PictureResultListener callback;

	private Button cancelButton;

	/**
	 * File the camera app is asked to write to; its path is read back when result 102 arrives.
	 */
	private File cameraFile;

	private View animatedView;

	/**
	 * @param otherOnClickListener
	 *            其他点击事件监听器。如果设置了，以此为准
	 */
	public PicturePickerPopup(final Activity activity,String[] btns, View.OnClickListener otherOnClickListener) {
		super(activity);
		this.activity = activity;
		final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because the PopupWindow itself hosts the view.
		contentView = layoutInflater.inflate(R.layout.view_picpick, null);

		animatedView = contentView.findViewById(R.id.ll);
		firstButton = (Button) contentView.findViewById(R.id.btn_pic_pick_camera);
		secondButton = (Button) contentView.findViewById(R.id.btn_pic_pick_gallery);
		thirdButton = (Button) contentView.findViewById(R.id.btn_pic_pick_third);
		fourthButton = (Button) contentView.findViewById(R.id.btn_pic_pick_fourth);
		contentView.findViewById(R.id.btn_pic_pick_last);
		contentView.findViewById(R.id.btn_pic_pick_take);
		contentView.findViewById(R.id.btn_pic_pick_choose);

		// i indexes btns, so labels map to buttons in order and only the first four are used.
		// Buttons that get no label keep the visibility set in the layout.
		int i=0;
		for(String btn:btns){
			switch(i){
			case 0:firstButton.setText(btn);
				   firstButton.setVisibility(View.VISIBLE);
				   // Only the first two buttons fall back to this popup's own onClick. A supplied
				   // listener replaces it for every labelled button.
				   if(otherOnClickListener == null)
					   firstButton.setOnClickListener(this);
				   else
					   firstButton.setOnClickListener(otherOnClickListener);
				   break;
			case 1:secondButton.setText(btn);
   				   secondButton.setVisibility(View.VISIBLE);
   				   if(otherOnClickListener == null)
   					   secondButton.setOnClickListener(this);
   				   else
   					   secondButton.setOnClickListener(otherOnClickListener);
   				   break;
   		    case 2:thirdButton.setText(btn); 
   		    	   thirdButton.setVisibility(View.VISIBLE);
   		    	   // The third and fourth buttons always take otherOnClickListener; a null
   		    	   // listener leaves them without a click handler.
   		    	   thirdButton.setOnClickListener(otherOnClickListener);
   				   break;
		    case 3:fourthButton.setText(btn); 
   		    	   fourthButton.setVisibility(View.VISIBLE);
   		    	   fourthButton.setOnClickListener(otherOnClickListener);
   				   break;     
			}
			i++;
		}
		cancelButton = (Button) contentView.findViewById(R.id.btn_pic_pick_cancle);
		cancelButton.setOnClickListener(new PickerDismissListener(this));

		// 设置PopupWindow的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_animation);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x64000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		contentView.setOnTouchListener(new PickerTouchListener(this));

		// 动画效果
		Animation animation = AnimationUtils.loadAnimation(activity,
				R.anim.slide_in_from_bottom);
		// The inner layout slides in from the bottom over 300 ms and stays at its final position.
		animation.setDuration(300);
		animation.setFillAfter(true);
		animatedView.clearAnimation();
		animatedView.startAnimation(animation);
		//初始化视图
		init();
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
		// Handles only the camera and gallery ids. When otherOnClickListener was given, the
		// buttons never reach this method.
		switch (v.getId()) {
		// click take picture button
		case R.id.btn_pic_pick_camera: {
			//检测sd card是否可用
			if (!checkStorageAvailable())
				break;
			
			//如果正在显示，关掉它
			if(isShowing()){
				// Closing the picker before the other activity starts keeps it from showing again
				// when the user returns.
				dismiss();
			}
			pickSource = 1;
			// Both sources share the mytup folder on external storage as saveDir.
			saveDir = Environment.getExternalStorageDirectory() +  "/mytup";
			final File fileDir = new File(saveDir);
			// mkdir creates only this one level, and its result is ignored, so a folder that
			// already exists is fine.
			fileDir.mkdir();
			final CharSequence systemTime = DateFormat.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA));
			// The name is the current time, formatted as yyyyMMdd_hhmmss from a Locale.CHINA
			// calendar, followed by .jpg.
			fileName = systemTime + ".jpg";
			//调用系统摄像头
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFile = new File(saveDir, fileName);
			Uri uri = Uri.fromFile(cameraFile);
			intent.putExtra("orientation", 0);
			// EXTRA_OUTPUT makes the camera app write the full image to cameraFile, so the result
			// is read from that file rather than from the returned Intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			activity.startActivityForResult(intent, 102);
			break;
		}
		// click picture library button
		case R.id.btn_pic_pick_gallery: {
			//检测sd card是否可用
			if (!checkStorageAvailable())
				break;
			
			//如果正在显示，关掉它
			if(isShowing()){
				dismiss();
			}
			pickSource = 0;
			saveDir = Environment.getExternalStorageDirectory() + "/mytup";
			Intent intent = new Intent(activity, PicThumbActivity.class);
			// max_num and isSingle set the gallery screen's limits; its choices come back through
			// PicPickCache.
			intent.putExtra("max_num", maxNum);
			intent.putExtra("isSingle", singleSelect);
			activity.startActivityForResult(intent, 100);
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Returns true only when StorageUtils reports an available SD card with enough space.
	 * Otherwise it shows one of two toasts and returns false.
	 */
	private boolean checkStorageAvailable() {
		boolean flag = false;
		if (!StorageUtils.isSdCardAvailable()) {
			ToastHelper.show(activity, "\u6ca1\u6709\u627e\u5230SD\u5361\u6216\u8005\u6b63\u5728\u4f7f\u7528\u8bf7\u5173\u95edusb\u8fde\u63a5\u6a21\u5f0f", Toast.LENGTH_SHORT);
		} else if (StorageUtils.hasEnoughSpace()) {
			flag = true;
		} else {
			ToastHelper.show(activity, "\u4eb2\uff0c\u60a8\u7684\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\u4e86", Toast.LENGTH_SHORT);
		}
		return flag;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			String path=null;
			switch (requestCode) {
			case 101: {
				if (data != null) {
					if (pickSource == 1 && requestCode == 101) {
						path = data.getStringExtra("path");
					} 
				} else {
					break;
				}	
				
			}
			case 102 :{
				if (pickSource == 1 && requestCode == 102) {
					// For the camera, the picture is the file the camera app was told to write.
					path = cameraFile.getAbsolutePath();
				}
				// With cropping on, the path goes to the crop screen and the picture arrives later
				// as result 172; otherwise it is compressed and delivered now.
				if(cropEnabled){
					ImageUtils.cropImage(activity,path,cropWidth,cropHeight);
				}
				else{
					// compressAndSave returns null on any failure, and that null is what the
					// callback then receives.
					path = compressAndSave(path);
					if(callback != null)
						callback.onPictureSelected(path,callbackTag);
				}
				break;	
			}
			// Result 172 carries the cropped picture. The path comes from the Intent's data when
			// present, or else from ImageUtils' default crop location. An empty path shows a toast
			// and calls no listener.
			case 172:
				AppLogger.log("PictureActivityUtil.PHOTO_CROP");
				//得到相应的裁剪路径
				if(data != null && data.getData() != null){
					path = ImageUtils.getCropPathFromIntent(activity, data);
				}
				else{
					path = ImageUtils.getDefaultCropPath(activity);
				}

				AppLogger.log("path = " + path);
				if (StringUtils.isEmpty(path)) {
					ToastHelper.show(activity, "\u56fe\u7247\u88c1\u526a\u5931\u8d25", Toast.LENGTH_SHORT);
					break;
				}else{
					if(callback != null)
						callback.onPictureSelected(path,callbackTag);
					break;
				}
			}
		} else {
			//如果是从列表中选取图片，就在那个activity处理好了
			if(requestCode == 100){
				// Request 100 is handled in this non-OK branch, so gallery picks are taken
				// whenever PicThumbActivity returns any other result code.
				if(singleSelect){
					// In single mode the choice is PicPickCache.singlePath; an empty value means
					// nothing was picked, and no callback is made.
					if (!StringUtils.isEmpty(PicPickCache.singlePath)) {
						if(cropEnabled){
							ImageUtils.cropImage(activity,PicPickCache.singlePath,cropWidth,cropHeight);
						}
						else{
							String path = compressAndSave(PicPickCache.singlePath);
							if(callback != null)
								callback.onPictureSelected(path,callbackTag);
						}
					}
				}
				else{
					// In multi mode, paths starting with http are kept as they are, and local
					// paths are compressed. Local paths that fail to compress (null) are dropped,
					// so two remote paths plus one failing local path give a list of two.
					if (PicPickCache.pathList != null && PicPickCache.pathList.size() > 0) {
						ArrayList<String> pictures = new ArrayList<String>();
			            for(int i=0;i<PicPickCache.pathList.size();i++){
			            	String path = PicPickCache.pathList.get(i);
			            	//以http开头的路径直接加入
			            	if(path.startsWith("http")){
			            		pictures.add(path);
			            	}
			            	else{
				            	String newPath = compressAndSave(path);
								if (!StringUtils.isEmpty(newPath)) {
									pictures.add(newPath);
								}
			            	}
			            }
			            // The shared list is emptied after copying, so the next pick starts with
			            // nothing left over.
			            PicPickCache.pathList.clear();
						
						if(callback != null)
							callback.onPicturesSelected(pictures,callbackTag);
					}
				}
			}
		}
	}
	
	/**
	 * Decodes the picture sampled to a 640 by 480 budget, rotates it by the angle
	 * BitmapUtils.readDegree reports, compresses it and saves it into saveDir. Returns the new
	 * absolute path, or null if any step throws.
	 */
	private String compressAndSave(String path){
		String resultPath = null;
		try{
			//文件路径为png
			boolean isPng = path.toUpperCase().endsWith(".PNG");
			//分配最大像素宽高
			int[] wh = new int[]{640,480};
			Bitmap tempBitmap =BitmapUtils.decodeSampledBitmap(path, wh, isPng);
			//读取图片旋转角度并旋转图片
			int angle = BitmapUtils.readDegree(path);
			Bitmap newBitmap = BitmapUtils.rotateBitmap(angle,tempBitmap);
			//保存图片的路径是否存在
			File fileDir=new File(saveDir);
			if(!fileDir.exists()){
				fileDir.mkdirs();
			}
			//新建本地处理后的图片文件
			String fileName=System.currentTimeMillis()+(isPng?".png":".jpg");
			File file=new File(fileDir,fileName);
			//将图片保存到本地
			Bitmap bit =BitmapUtils.compressBitmap(newBitmap, isPng);
			BitmapUtils.saveBitmap(bit, file, isPng);
			resultPath = file.getAbsolutePath();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		return resultPath;
	}

	public void setCallback(PictureResultListener callback) {
		this.callback = callback;
	}

	/**
	 * Example: setMaxNum(1) gives single mode with onPictureSelected, while setMaxNum(9) gives
	 * multi mode with one onPicturesSelected list.
	 */
	public void setMaxNum(int maxNum){
		this.maxNum = maxNum;
		this.singleSelect = (maxNum==1);
	}
	
	/**
	 * Cropping applies only to single-picture results; the multi-pick list is never cropped.
	 */
	public void setCropEnabled(boolean cropEnabled) {
		this.cropEnabled = cropEnabled;
	}

}
