/*
 * Robolectric tests that drive the merchant app's settings screens against a MerchantServer
 * started fresh for each test: the forgotten-password reset by SMS code, login and advanced
 * password changes, feedback, the share sheet, logout and the new car-wash form. Each test builds
 * an activity, taps views through TestServer.tap, follows the intent it started by building the
 * next activity, and checks toasts, dialogs, preferences, AppState statics and what the server
 * recorded. Tests that change a password put it back in a finally block, so later tests can still
 * log in with TestServer.USER and TestServer.PASSWORD. The login, checkSuper and restore helpers
 * call the API directly through a RecordingHandler and read the reply's arg1.
 */
package com.galtelix.carwash.merchants.setting;

import static com.galtelix.carwash.merchants.TestServer.tap;
import static com.galtelix.carwash.merchants.TestServer.toastText;
import static com.galtelix.carwash.merchants.TestServer.awaitToast;
import static com.galtelix.carwash.merchants.TestServer.awaitFinish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.Share.QQResponsActivity;
import com.galtelix.carwash.merchants.TestServer;
import com.galtelix.carwash.merchants.TestServer.RecordingHandler;
import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.http.SessionApi;
import com.galtelix.carwash.merchants.info.InfoCarShopActivity;
import com.galtelix.carwash.merchants.login.FindPwdActivity;
import com.galtelix.carwash.merchants.login.LoginActivity;
import com.galtelix.carwash.merchants.login.SplashActivity;
import com.galtelix.carwash.merchants.main.MainActivity;
import com.galtelix.carwash.merchants.picpick.PicPickCache;
import com.galtelix.carwash.merchants.picpick.PicThumbActivity;
import com.galtelix.carwash.merchants.util.AppState;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import stubs.server.MerchantServer;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

	/**
	 * Mobile number used for code requests; server.lastCode(PHONE) returns the code the server
	 * sent to it.
	 */
	private static final String PHONE = "13800000000";

	private MerchantServer server;
	private Application app;
	/**
	 * Set only by openSettings, so tests that assert on it reach it through fromSettings or
	 * openSettings first.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// A new server per test, so codes, proposals and sessions from one test are not seen by
		// the next.
		server = TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	// ---------------------------------------------------------------- J4 forgotten password

	@Test
	public void forgottenPasswordIsResetBySmsCodeAndWorksAtLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The forgot-password row starts FindPwdActivity for a result, and the test builds that
		// activity from the recorded intent.
		tap(login.findViewById(R.id.layout_forgetpwd));
		IntentForResult started = TestServer.startedForResult(login);
		// Request code 21 matches the result code asserted at 127 and fed back to the login screen
		// at 129.
		assertEquals(21, started.requestCode);
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, started.intent).setup().get();

		type(find, R.id.et_total_phone, PHONE);
		TextView getCode = (TextView) find.findViewById(R.id.tv_total_getverify);
		tap(getCode);
		awaitToast("验证码发送成功");
		// While the countdown runs, the code button shows the remaining seconds and ignores taps.
		assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
		assertFalse(getCode.isClickable());

		// Types the code the server actually issued for PHONE, so the check only passes against
		// the server's record.
		type(find, R.id.et_total_verify, server.lastCode(PHONE));
		tap(find.findViewById(R.id.top_save_tv));
		final View newPwd = find.findViewById(R.id.layout_total_newpwd);
		// Code verification is asynchronous, so the test polls until the new-password section
		// appears.
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return newPwd.getVisibility() == View.VISIBLE;
			}
		});
		// Once the code is accepted, the phone section is hidden and the save button turns into
		// the confirm button.
		assertEquals(View.GONE, find.findViewById(R.id.layout_total_phone_parent).getVisibility());
		assertEquals("确定", text(find, R.id.top_save_tv));

		// The password on the server changes inside this block, so the finally block must run even
		// if an assertion fails.
		try {
			// Five characters are rejected locally with the six-character toast before any request
			// is made.
			type(find, R.id.et_total_newpwd, "12345");
			tap(find.findViewById(R.id.top_save_tv));
			assertEquals("请至少输入6位密码", toastText());
			type(find, R.id.et_total_newpwd, "654321");
			tap(find.findViewById(R.id.top_save_tv));
			awaitFinish(find);
			assertEquals("密码修改成功", toastText());
			assertEquals(21, shadowOf(find).getResultCode());

			shadowOf(login).receiveResult(started.intent, 21, null);
			// On coming back with result 21, the login screen has cleared its password field, so
			// the new password is typed in fresh.
			assertEquals("", text(login, R.id.et_pwd));
			type(login, R.id.et_user, TestServer.USER);
			type(login, R.id.et_pwd, "654321");
			tap(login.findViewById(R.id.tv_login));
			assertEquals(MainActivity.class.getName(), TestServer.nextStarted(login).getComponent().getClassName());
		} finally {
			restoreLoginPassword("654321");
		}

		// The button counts down the minute and then offers the code again.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("重获验证码", getCode.getText().toString());
	}

	@Test
	public void codeRequestNeedsAMobileNumberAndTheCheckFourDigits() {
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		tap(find.findViewById(R.id.tv_total_getverify));
		// An empty phone field is checked first, then the number's format; for the number starting
		// with 2 the server records no code.
		assertEquals("手机号不能为空", toastText());
		type(find, R.id.et_total_phone, "23800000000");
		tap(find.findViewById(R.id.tv_total_getverify));
		assertEquals("请输入正确的手机号", toastText());
		assertEquals(null, server.lastCode("23800000000"));

		// Three digits fail the four-digit check, and the new-password section stays hidden.
		type(find, R.id.et_total_verify, "123");
		tap(find.findViewById(R.id.top_save_tv));
		assertEquals("请输入四位验证码", toastText());
		assertEquals(View.GONE, find.findViewById(R.id.layout_total_newpwd).getVisibility());
	}

	@Test
	public void smsFromTheServiceFillsTheCodeAndOtherSmsAreIgnored() {
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		// This body comes from the same sender as the next one but has no bracketed tag, and the
		// code field stays empty, so the sender alone does not decide.
		receiveSms("10690000", "您的验证码是5678");
		assertEquals("", text(find, R.id.et_total_verify));

		// The first run of four digits is the code.
		receiveSms("10690000", "【蓝鲸车行】您的验证码是482193，10分钟内有效");
		// The six-digit run 482193 fills the field with only its first four digits, 4821.
		assertEquals("4821", text(find, R.id.et_total_verify));
	}

	// ---------------------------------------------------------------- J16, J17 passwords

	@Test
	public void loginPasswordChangeLogsOutAndTheNewOneWorks() {
		TestServer.login();
		// Set to true beforehand so the false read at 192 shows that the change cleared it.
		prefs().edit().putBoolean("isAutoLogin", true).commit();
		Intent started = fromSettings(R.id.relaPwdFix);
		PwdFixActivity fix = Robolectric.buildActivity(PwdFixActivity.class, started).setup().get();
		assertEquals("修改登陆密码", text(fix, R.id.tv_title));

		type(fix, R.id.et_pwd_old, TestServer.PASSWORD);
		type(fix, R.id.et_pwd_new, "abcdef");
		// The eye icon switches the new-password field to visible text.
		tap(fix.findViewById(R.id.iv_pwd));
		assertTrue(((EditText) fix.findViewById(R.id.et_pwd_new)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
		try {
			tap(fix.findViewById(R.id.tv_confirm));
			Intent next = TestServer.nextStarted(fix);
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("changepwd", false));
			assertTrue(fix.isFinishing());
			assertTrue(main.isFinishing());
			assertFalse(prefs().getBoolean("isAutoLogin", true));
			assertFalse(AppState.isLogin);
			// The old password now gives arg1 8 and the new one gives 7, the value
			// restoreLoginPassword treats as a successful login.
			assertEquals(8, login(TestServer.PASSWORD).arg1);
			assertEquals(7, login("abcdef").arg1);
		} finally {
			restoreLoginPassword("abcdef");
		}
	}

	@Test
	public void passwordChangeNeedsSixCharactersOldAndNew() {
		TestServer.login();
		// A type extra of 0 opens the login-password mode directly, without going through
		// settings.
		Intent intent = new Intent(app, PwdFixActivity.class).putExtra("type", 0);
		PwdFixActivity fix = Robolectric.buildActivity(PwdFixActivity.class, intent).setup().get();
		// Either field under six characters gets the same toast: first the old one at five
		// characters, then the new one at five.
		type(fix, R.id.et_pwd_old, "12345");
		type(fix, R.id.et_pwd_new, "abcdef");
		tap(fix.findViewById(R.id.tv_confirm));
		assertEquals("请至少输入6位密码", toastText());
		type(fix, R.id.et_pwd_old, TestServer.PASSWORD);
		type(fix, R.id.et_pwd_new, "abcde");
		tap(fix.findViewById(R.id.tv_confirm));
		assertEquals("请至少输入6位密码", toastText());
		// The looper is idled for one second so that any delayed navigation would show up, and
		// none is started.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNull(shadowOf(fix).getNextStartedActivity());
	}

	@Test
	public void advancedPasswordChangeReturnsToMainAndTheNewOneWorks() {
		User user = TestServer.login();
		Intent started = fromSettings(R.id.relaPwdFix_super);
		PwdFixActivity fix = Robolectric.buildActivity(PwdFixActivity.class, started).setup().get();
		assertEquals("修改高级密码", text(fix, R.id.tv_title));
		type(fix, R.id.et_pwd_old, TestServer.SUPER_PASSWORD);
		type(fix, R.id.et_pwd_new, "666666");
		try {
			tap(fix.findViewById(R.id.tv_confirm));
			Intent next = TestServer.nextStarted(fix);
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(next.getBooleanExtra("changeSuper", false));
			assertTrue(fix.isFinishing());
			// As with the login password, the old advanced password now gives 8 and the new one 7.
			assertEquals(8, checkSuper(user, TestServer.SUPER_PASSWORD).arg1);
			assertEquals(7, checkSuper(user, "666666").arg1);
		} finally {
			// Puts the advanced password back with changeMember type "2"; handler.next blocks
			// until the reply arrives, so the next test starts from the original password.
			RecordingHandler handler = new RecordingHandler();
			ApiService.getInstance().changeMember("2", user.getAdmin_id(), "666666", TestServer.SUPER_PASSWORD,
					user.getAdmin_phone(), "2", handler);
			handler.next();
		}
	}

	// ---------------------------------------------------------------- J18 feedback

	@Test
	public void feedbackIsSentThankedAndTheScreenCloses() {
		TestServer.login();
		Intent started = fromSettings(R.id.relaFeedback);
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, started).setup().get();
		type(feedback, R.id.et_feedback, "订单页希望能按日期筛选");
		// Valid text is sent, the screen finishes, and the thanks toast is shown.
		tap(feedback.findViewById(R.id.tvCommit));
		awaitFinish(feedback);
		assertEquals("感谢您的反馈", toastText());
	}

	@Test
	public void feedbackMustHoldFiveToTwoHundredCharacters() {
		TestServer.login();
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// Checks run in order: empty text, fewer than five characters, then more than 200.
		tap(feedback.findViewById(R.id.tvCommit));
		assertEquals("请输入反馈的内容", toastText());
		type(feedback, R.id.et_feedback, "很好用啊");
		tap(feedback.findViewById(R.id.tvCommit));
		assertEquals("请输入至少5个字符", toastText());
		// Builds 201 copies of one character, one more than the limit.
		type(feedback, R.id.et_feedback, new String(new char[201]).replace('\0', '好'));
		tap(feedback.findViewById(R.id.tvCommit));
		assertEquals("输入内容不能超过200个字符", toastText());
		// After idling, the screen is still open, so none of the three rejected inputs was sent.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(feedback.isFinishing());
	}

	// ---------------------------------------------------------------- J20 share

	@Test
	public void shareSheetHandsTheServersShareToWeChatAndShowsTheResult() throws Exception {
		TestServer.login();
		// Registers the package before the share screen opens, so the app finds it installed.
		install("com.tencent.mm");
		Intent started = fromSettings(R.id.relaShare);
		// The main screen's update check brings the share texts, link and picture.
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return AppState.shareImageUrl != null;
			}
		});
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
		tap(share.findViewById(R.id.tvShare));
		// sharePopup is read directly, since this test is in the same package as ShareActivity.
		assertTrue(share.sharePopup.isShowing());

		tap(share.sharePopup.getContentView().findViewById(R.id.wx_share));
		// Choosing a target closes the popup before the send intent starts.
		assertFalse(share.sharePopup.isShowing());
		Intent send = TestServer.nextStarted(share);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.tencent.mm", send.getPackage());
		assertEquals("晨星洗车商户版", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is the server's message followed by a download link under the server's
		// base URL.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("门店订单、收入、提现随时掌握，快来下载吧！ "
				+ server.baseUrl() + "files/carwash-merchants-"));
		File picture = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The picture attached as EXTRA_STREAM is a file on disk; the test reads it back and
		// expects it to be 200 pixels wide.
		assertEquals(200, ImageIO.read(picture).getWidth());
		// Success is shown in a dialog, which is found by its message text.
		awaitDialog("分享成功");
	}

	@Test
	public void shareToAMissingAppSaysSoAndAnAbandonedShareIsCancelled() {
		TestServer.login();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		// A share picture whose address is no link: a notice, and the indicator goes away.
		AppState.shareImageUrl = "share picture";
		tap(share.findViewById(R.id.tvShare));
		tap(share.sharePopup.getContentView().findViewById(R.id.wx_timeline_share));
		assertEquals("分享的图片地址有误", toastText());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Clears the bad URL so the next tap gets past the picture check; no messenger package is
		// installed in this test, so the missing-app toast follows.
		AppState.shareImageUrl = null;

		tap(share.findViewById(R.id.tvShare));
		tap(share.sharePopup.getContentView().findViewById(R.id.wx_timeline_share));
		awaitToast("您还没有安装微信，暂无法使用该功能");
		assertNull(shadowOf(share).getNextStartedActivity());

		tap(share.findViewById(R.id.tvShare));
		tap(share.sharePopup.getContentView().findViewById(R.id.qq_share));
		// The QQ target goes through QQResponsActivity, which the test builds from the recorded
		// intent.
		Intent qq = shadowOf(share).getNextStartedActivity();
		assertEquals(QQResponsActivity.class.getName(), qq.getComponent().getClassName());
		Robolectric.buildActivity(QQResponsActivity.class, qq).setup();
		// With the package not yet installed, building the bridge shows the not-installed toast
		// and a failure dialog.
		assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
		awaitDialog("分享失败");

		install("com.tencent.mobileqq");
		tap(share.findViewById(R.id.tvShare));
		tap(share.sharePopup.getContentView().findViewById(R.id.qq_share));
		QQResponsActivity bridge = Robolectric.buildActivity(QQResponsActivity.class,
				shadowOf(share).getNextStartedActivity()).setup().get();
		// Once installed, the bridge forwards to that package for a result; a RESULT_CANCELED
		// reply finishes the bridge and shows the cancel dialog.
		IntentForResult toQq = TestServer.startedForResult(bridge);
		assertEquals("com.tencent.mobileqq", toQq.intent.getPackage());
		shadowOf(bridge).receiveResult(toQq.intent, Activity.RESULT_CANCELED, null);
		assertTrue(bridge.isFinishing());
		awaitDialog("分享取消");
	}

	// ---------------------------------------------------------------- J21 log out

	@Test
	public void logoutEndsTheSessionAndTheNextStartAsksToLogIn() {
		User user = TestServer.login();
		// Stores auto-login together with saved credentials, so the splash check at 354 shows that
		// logout turned auto-login off.
		prefs().edit().putBoolean("isAutoLogin", true).putString("user", TestServer.USER)
				.putString("psw", TestServer.PASSWORD).commit();
		openSettings();
		tap(main.findViewById(R.id.relaLogout));
		// Logout asks for confirmation in a dialog and proceeds only through its OK button.
		tap(awaitDialog("是否确认退出登录").findViewById(R.id.dialog_ok));
		assertEquals(LoginActivity.class.getName(), TestServer.nextStarted(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertFalse(prefs().getBoolean("isAutoLogin", true));
		assertFalse(AppState.isLogin);
		// The server session ends asynchronously, so this polls until the old session is refused.
		awaitSessionEnded(user);

		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), TestServer.nextStarted(splash).getComponent().getClassName());
	}

	// ---------------------------------------------------------------- J19 new car wash

	@Test
	public void newCarWashIsFilledRowByRowLocatedGivenALogoAndSent() throws Exception {
		TestServer.login();
		Intent started = fromSettings(R.id.relaCarShopCommit);
		CarShopCommitActivity form = Robolectric.buildActivity(CarShopCommitActivity.class, started).setup().get();
		// rows, shown and values are parallel arrays: row i is edited to values[i], and its label
		// shown[i] is checked.
		int[] rows = {R.id.carshop_name_item, R.id.carshop_phone_item, R.id.carshop_car_original_price_item,
				R.id.carshop_suv_original_price_item, R.id.carshop_car_member_price_item,
				R.id.carshop_suv_member_price_item, R.id.carshop_car_agreement_price_item,
				R.id.carshop_suv_agreement_price_item};
		int[] shown = {R.id.carshop_name_item_name, R.id.carshop_phone_item_name,
				R.id.carshop_car_original_price_item_name, R.id.carshop_suv_original_price_item_name,
				R.id.carshop_car_member_price_item_name, R.id.carshop_suv_member_price_item_name,
				R.id.carshop_car_agreement_price_item_name, R.id.carshop_suv_agreement_price_item_name};
		String[] values = {"蓝鲸洗车(望京店)", "01064001122", "45", "55", "35", "45", "28", "38"};
		for (int i = 0; i < rows.length; i++) {
			edit(form, rows[i], values[i]);
			// Name and phone are shown as typed, while prices get the 元 suffix, so "45" is shown
			// as "45元".
			assertEquals(i < 2 ? values[i] : values[i] + "元", text(form, shown[i]));
		}

		// The address: a fix from the network provider, with its address line.
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The network provider must be enabled before the address row is tapped for a location
		// request to be registered.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		tap(form.findViewById(R.id.carshop_address_item));
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.99);
		fix.setLongitude(116.47);
		fix.setTime(System.currentTimeMillis());
		Bundle extras = new Bundle();
		extras.putString("desc", "北京市朝阳区 望京街 10号");
		fix.setExtras(extras);
		// The fix carries its address text in the desc extra; after idling, the row shows that
		// text with its spaces removed.
		shadowOf(locations).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
		assertEquals("北京市朝阳区望京街10号", text(form, R.id.carshop_address_item_name));

		// The logo: the photo menu's album button opens the picker, and the pick is uploaded.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 100000 total, free and available blocks for external storage, so StatFs
		// queries on it report space.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		tap(form.findViewById(R.id.carshop_logo_item));
		tap(form.menuPopup.getContentView().findViewById(R.id.btn_pic_pick_gallery));
		assertFalse(form.menuPopup.isShowing());
		IntentForResult album = TestServer.startedForResult(form);
		assertEquals(PicThumbActivity.class.getName(), album.intent.getComponent().getClassName());
		// The album picker is started with request code 100.
		assertEquals(100, album.requestCode);
		PicPickCache.singlePath = picture();
		// The result sent back is RESULT_CANCELED with no data, so the pick reaches the form only
		// through PicPickCache.singlePath, which is set just before.
		shadowOf(form).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
		tap(awaitDialog("上传图片？").findViewById(R.id.dialog_ok));
		final CarShopCommitActivity shop = form;
		// The upload is asynchronous, so the test waits until the carShop logo is set, then checks
		// that it lies under the server's files/ path.
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				return shop.carShop.getLogo() != null;
			}
		});
		assertTrue(form.carShop.getLogo().startsWith(server.baseUrl() + "files/"));

		tap(form.findViewById(R.id.action_right));
		awaitFinish(form);
		assertEquals("提交成功", toastText());
		// Checks the server's last proposal field by field; latitude and longitude arrive as the
		// strings "39.99" and "116.47".
		Map<String, String> sent = server.lastProposal();
		assertEquals(values[0], sent.get("name"));
		assertEquals(values[1], sent.get("phone"));
		assertEquals("北京市朝阳区望京街10号", sent.get("address"));
		assertEquals("39.99", sent.get("latitude"));
		assertEquals("116.47", sent.get("longitude"));
		assertEquals(form.carShop.getLogo(), sent.get("logo"));
		assertEquals(values[2], sent.get("car_original_price"));
		assertEquals(values[7], sent.get("suv_agreement_price"));

		// Leaving the form before a fix arrives ends the location request.
		ActivityController<CarShopCommitActivity> left = Robolectric.buildActivity(CarShopCommitActivity.class, started).setup();
		tap(left.get().findViewById(R.id.carshop_address_item));
		// Tapping the address row registers exactly one location listener.
		assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
		left.pause().stop().destroy();
		// Pausing, stopping and destroying the form removes that listener.
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	// ---------------------------------------------------------------- helpers

	private void openSettings() {
		// Set before MainActivity is built, so the screen starts in super mode.
		AppState.isSuperMode = true;
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(main.findViewById(R.id.rela_setting));
		// Runs the fragment transaction at once, so the settings rows are in the view tree for the
		// following findViewById calls.
		main.getSupportFragmentManager().executePendingTransactions();
	}

	/** Opens the Settings tab, taps a row and returns what it started. */
	private Intent fromSettings(int row) {
		openSettings();
		tap(main.findViewById(row));
		// Returns the intent the tapped row started, which the caller uses to build the next
		// activity.
		return TestServer.nextStarted(main);
	}

	/** Opens a row's editor from the new car-wash form, enters the value and hands the result back. */
	private static void edit(CarShopCommitActivity form, int row, String value) {
		tap(form.findViewById(row));
		IntentForResult started = TestServer.startedForResult(form);
		// Every row's editor is expected to receive resource extra 1.
		assertEquals(1, started.intent.getIntExtra("resource", -1));
		InfoCarShopActivity editor = Robolectric.buildActivity(InfoCarShopActivity.class, started.intent).setup().get();
		type(editor, R.id.etContent, value);
		tap(editor.findViewById(R.id.tvCommit));
		assertTrue(editor.isFinishing());
		// Forwards the editor's own result code and intent to the form, as the system would on
		// finish.
		shadowOf(form).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits for a shown dialog with this message (other screens may show dialogs of their own). */
	private static Dialog awaitDialog(final String message) {
		// A one-element array lets the anonymous Condition store the dialog it found.
		final Dialog[] found = new Dialog[1];
		TestServer.await(new TestServer.Condition() {
			public boolean holds() {
				// Scans every dialog shown so far; if several match, the last one wins, and closed
				// dialogs are skipped.
				for (Dialog dialog : ShadowDialog.getShownDialogs()) {
					TextView view = (TextView) dialog.findViewById(R.id.dialog_message);
					if (dialog.isShowing() && view != null && message.equals(view.getText().toString()))
						found[0] = dialog;
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	private android.content.SharedPreferences prefs() {
		// The preferences file "setting" that holds isAutoLogin and the saved user and password.
		return app.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// Registers the package with Robolectric's package manager, so lookups for this name
		// succeed.
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** Delivers an SMS as the system does: SMS_RECEIVED with the message's PDU. */
	private void receiveSms(String from, String body) {
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] {pdu(from, body)});
		sms.putExtra("format", "3gpp");
		app.sendBroadcast(sms);
		// Runs the broadcast receiver on the main looper before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	/** A GSM SMS-DELIVER PDU with a UCS-2 body, without service-centre address. */
	private static byte[] pdu(String from, String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x00);
		out.write(0x04);
		// Writes the number of digits, not bytes: "10690000" writes 8.
		out.write(from.length());
		out.write(0x81);
		// Digits are packed two per byte in swapped order, with F added for an odd count:
		// "10690000" becomes 0x01 0x96 0x00 0x00, and "12345" ends with 0xF5.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2)
			out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		out.write(0x00);
		out.write(0x08);
		// A fixed seven-byte timestamp field, the same for every message.
		byte[] time = {0x52, 0x60, 0x11, 0x21, 0x43, 0x65, 0x23};
		out.write(time, 0, time.length);
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// The body length is in bytes, two per character: the ten-character body at 163 gives 20.
		// Only the low 8 bits are written, so a body over 127 characters gives a wrong length.
		out.write(text.length);
		out.write(text, 0, text.length);
		return out.toByteArray();
	}

	/** A picture in the album, as the picker leaves its path. */
	private static String picture() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/logo.png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A 200 by 200 PNG written where the picker would leave its path.
		Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	private static Message login(String password) {
		RecordingHandler handler = new RecordingHandler();
		SessionApi.getInstance().login(TestServer.USER, password, handler);
		// Blocks until the reply arrives; arg1 holds the result code and obj holds the User on
		// success.
		return handler.next();
	}

	private static Message checkSuper(User user, String password) {
		RecordingHandler handler = new RecordingHandler();
		ApiService.getInstance().checkSuperPassword(user.getAdmin_id(), password, handler);
		return handler.next();
	}

	/** Puts the seed login password back if it is now the given one. */
	private static void restoreLoginPassword(String now) {
		Message reply = login(now);
		// If the password was never changed, logging in with it fails, and there is nothing to
		// restore.
		if (reply.arg1 != 7)
			return;
		User user = (User) reply.obj;
		// Stores the fresh login in AppState before the change call, as awaitSessionEnded also
		// does before its checks.
		AppState.saveUser(user);
		RecordingHandler handler = new RecordingHandler();
		// Type "0" changes the login password back from now to TestServer.PASSWORD; the advanced
		// password is restored with type "2".
		ApiService.getInstance().changeMember("0", user.getAdmin_id(), now, TestServer.PASSWORD,
				user.getAdmin_phone(), "2", handler);
		assertEquals(7, handler.next().arg1);
	}

	/** The logout call runs on its own: waits until the stand-in no longer takes the old session. */
	private static void awaitSessionEnded(User user) {
		// Makes AppState hold the logged-out user again, so the checks run with that user's
		// session.
		AppState.saveUser(user);
		// Up to 100 full round trips; it returns as soon as the check gives 8, and otherwise
		// fails.
		for (int i = 0; i < 100; i++) {
			if (checkSuper(user, TestServer.SUPER_PASSWORD).arg1 == 8)
				return;
		}
		fail("the session was not ended");
	}
}
