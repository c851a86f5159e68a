/*
 * Runs the launch screen: it shows a bundled splash image, sends the system-config and start-info
 * requests, and posts messages 0, 1, MSG_MAIN and MSG_TIMEOUT to SplashHandler. When a broadcast
 * opens it for a logged-in user with type 1 or 11, onCreate skips the splash and goes straight to
 * MainActivity or ExtractListActivity. Otherwise checkAutoLogin either replays the saved
 * credentials or schedules message 0 after SPLASH_DELAY_MS. navigateNext delays message 1 (logged
 * in) or 0 until 4000 ms after startTime. Tapping the image opens a stored advert link, and
 * tv_turn skips the wait.
 */
package com.galtelix.carwash.merchants.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseActivity;
import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.bean.AppConfig;
import com.galtelix.carwash.merchants.extract.ExtractListActivity;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.http.SessionApi;
import com.galtelix.carwash.merchants.main.MainActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.galtelix.carwash.merchants.util.ImageOptions;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.web.ShareUrlActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

public class SplashActivity extends BaseActivity {

	private SharedPreferences prefs;
	private long startTime;
	boolean backupDomainTried, advOpened;
	/**
	 * MSG_MAIN is posted 100 ms after a direct jump from a broadcast, and MSG_TIMEOUT is posted
	 * 1000 ms after the splash image is requested.
	 */
	static final int MSG_MAIN = 999;
	/**
	 * Minimum time in ms before the next screen; navigateNext counts it from startTime, and the
	 * path without auto-login waits for the full delay.
	 */
	private final int SPLASH_DELAY_MS = 4000;
	static final int MSG_TIMEOUT = 9999;
	int type;
	boolean fromReceiver;

	@Bind(R.id.iv_loading)
	ImageView ivLoading;
	@Bind(R.id.iv_splash)
	ImageView ivSplash;
	@Bind(R.id.tv_turn)
	TextView tvTurn;

	Handler handler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);
		initStatistics();

		// Extras set by the code that starts this screen from a broadcast; type defaults to -1,
		// which matches none of the direct-jump cases.
		fromReceiver = getIntent().getBooleanExtra("isReceiver", false);
		type = getIntent().getIntExtra("type", -1);

		// The direct jump needs both the login flag and a user object. Type 1 goes to
		// MainActivity, and type 11 goes to ExtractListActivity only when extraction is enabled,
		// otherwise to MainActivity with an immediate finish. Any other type falls through to the
		// normal splash.
		if (fromReceiver) {
			if (AppState.isLogin && AppState.getUser() != null) {
				Bundle bundle = new Bundle();
				bundle.putInt("type", type);
				if (type == 1) {
					MainActivity.start(activity, type, false, -1);
					handler.sendEmptyMessageDelayed(MSG_MAIN, 100);
					return;
				}else if(type == 11 && AppState.isExtractEnabled){
					ExtractListActivity.start(activity, type, 47);
					handler.sendEmptyMessageDelayed(MSG_MAIN, 100);
					return;
				} else if (type == 11 && !AppState.isExtractEnabled) {
					MainActivity.start(activity, type, false, -1);
					finish();
					return;
				}
			}
		}

		showSplashImage();
		requestStartup();
		requestAppConfig();

	}

	private void showSplashImage() {
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.defaultpic2, ivSplash, ImageOptions.getSplashOptions());
		ivLoading.setVisibility(View.GONE);
		// MSG_TIMEOUT is handled by SplashHandler one second after the image is requested.
		handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 1000);
	}

	/** 获取系统配置 **/
	private void requestAppConfig() {
		// The reply goes to the application's handler rather than this activity's handler.
		ApiService.getInstance().getStartInfo("750*1334", BaseApplication.getInstance().handler);
	}

	final void requestStartup() {
		ApiService.getInstance().getSystemConfig(handler);
	}

	private void initStatistics() {
		// 启动MTA
		StatConfig.setAutoExceptionCaught(true);
		StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
		// A failure to start the statistics service is only logged, and the splash continues.
		try {
			StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.0.4");
		} catch (MtaSDkException e) {
			// MTA监控服务初始化失败
			AppLogger.log("MTA start failed.");
			AppLogger.logError("MTA", e);
		}
	}

	/**
	 * Reads the "setting" preferences: when isAutoLogin is set, it records startTime and replays
	 * the saved user and psw; otherwise it schedules message 0 after the full 4000 ms.
	 */
	final void checkAutoLogin() {
		prefs = getSharedPreferences("setting", MODE_PRIVATE);
		if (prefs.getBoolean("isAutoLogin", false)) {
			startTime = System.currentTimeMillis();
			autoLogin();
		} else {
			handler.sendEmptyMessageDelayed(0, SPLASH_DELAY_MS);
		}
	}

	private void autoLogin() {
		// Empty strings are sent when a key is missing; the reply arrives on this activity's
		// handler.
		SessionApi.getInstance().login(prefs.getString("user", ""), prefs.getString("psw", ""), handler);
	}

	@OnClick({ R.id.iv_loading, R.id.tv_turn })
	public void OnClick(View v) {
		if (AppState.isFastClick(500l)) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_loading:
			// Reads the advert config saved under splashAdvKey as JSON. It opens ShareUrlActivity
			// only when adv_url is non-empty and url_type is not 3, appends login parameters when
			// a user is logged in, and then finishes.
			SharedPreferences prefs = BaseApplication.getInstance().getSettings();
			String str = prefs.getString(BaseApplication.getInstance().splashAdvKey, "");
			try {
				AppConfig appConfig = JSON.parseObject(str, AppConfig.class);
				if (!StringUtils.isEmpty(appConfig.getAdv_url())) {

					String url = appConfig.getAdv_url();
					if (appConfig.getUrl_type() != 3 && !StringUtils.isEmpty(url)) {
						// 不是不链接类型
						advOpened = true;
						if (AppState.isLogin && AppState.getUser() != null) { // 登录则添加参数
							url = url + StringUtils.getUrlParams(url);
						}
						ShareUrlActivity.start(activity, type, 0, url, 2, "", 49);
						finish();
					}
				}
			} catch (Exception e) {
				// Any exception while reading or parsing the stored config is printed, and the
				// splash stays.
				e.printStackTrace();
			}
			break;
		case R.id.tv_turn:
			// Skip button: sends 1 at once when logged in and 0 otherwise, bypassing the remaining
			// delay.
			if (AppState.isLogin) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(0);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 49:
			if (AppState.isLogin) {
			}
			break;

		default:
			break;
		}
	}

	final AlphaAnimation createFadeAnimation() {
		// Fades from fully transparent to opaque over 300 ms; fillAfter keeps the final opacity
		// after the animation ends.
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(300);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		return animation;
	}

	public void navigateNext() {
		// Time left until SPLASH_DELAY_MS has passed since startTime. If the login reply comes
		// 1500 ms after startTime, wait is 2500 and the message is delayed; at 5000 ms, wait is
		// -1000 and it is sent at once. If startTime was never set it is 0, so wait is far
		// negative and the message goes out immediately.
		long wait = SPLASH_DELAY_MS - (System.currentTimeMillis() - startTime);
		if (AppState.isLogin) {
			// Removing any pending copy first keeps only one queued navigation message with that
			// id.
			handler.removeMessages(1);
			if (wait > 0) {
				handler.sendEmptyMessageDelayed(1, wait);
			} else {
				handler.sendEmptyMessage(1);
			}
		} else {
			handler.removeMessages(0);
			if (wait > 0) {
				handler.sendEmptyMessageDelayed(0, wait);
			} else {
				handler.sendEmptyMessage(0);
			}
		}
	}

}
