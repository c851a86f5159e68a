/*
 * Drives the splash, login and main screens under Robolectric against a TestServer started before
 * each test, with the "setting" shared preferences as the state those screens read and write. The
 * splash tests cover routing to login or main depending on stored credentials, caching the splash
 * image and opening its advert on a tap, and an advert entry that must not open. The login test
 * walks through empty fields, a wrong password and the right one, then checks the stored
 * auto-login values and the order tab that shows next. The back-press test checks that a second
 * press clears the static login flag, finishes the screen and broadcasts the finish action.
 */
package com.galtelix.carwash.merchants.login;

import static com.galtelix.carwash.merchants.TestServer.allowTap;
import static com.galtelix.carwash.merchants.TestServer.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.TestServer;
import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.main.MainActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.web.ShareUrlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	/**
	 * The preference file the screens use; tests seed it before building a screen or read it
	 * afterwards to check what a screen stored.
	 */
	private SharedPreferences settings;

	@Before
	public void setUp() {
		TestServer.start();
		// Mode 0 is Context.MODE_PRIVATE; the keys used below (isAutoLogin, user, psw, splash_img,
		// splash_adv) all live in this file.
		settings = RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
	}

	@Test
	public void splashWithoutStoredLoginOpensLogin() {
		// A fresh preference file holds no credentials, so the splash has to route to
		// LoginActivity; nextStarted gives the intent the splash started.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = TestServer.nextStarted(splash);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void splashWithStoredLoginLogsInAndOpensMain() {
		// commit writes synchronously, so the credentials are in place before the splash below is
		// built and reads them.
		settings.edit().putBoolean("isAutoLogin", true).putString("user", TestServer.USER)
				.putString("psw", TestServer.PASSWORD).commit();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = TestServer.nextStarted(splash);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// AppState is static, so this checks the login that the splash carried out with the stored
		// user and password.
		assertTrue(AppState.isLogin);
		assertNotNull(AppState.getUser().getToken());
	}

	@Test
	public void splashImageIsCachedAndATapOnItOpensTheAdvert() throws Exception {
		Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The expected size is taken from the server itself, so the check does not hard-code the
		// image's byte count.
		long served = new URL(AppState.baseUrl + "files/splash.png").openConnection().getContentLengthLong();
		File cached = new File(BaseApplication.getInstance().splashImagePath);
		// Both must hold: the preference names the served image, and the file at splashImagePath
		// has exactly as many bytes as the server reported.
		TestServer.await(() -> settings.getString("splash_img", "").equals(AppState.baseUrl + "files/splash.png")
				&& cached.length() == served);
		// The first splash's started intent is taken here and not checked.
		TestServer.nextStarted(first);

		// The next start shows the cached picture; a tap on it opens the advert page.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The tap is only made once the image view shows the cached picture.
		TestServer.await(() -> splash.ivLoading.getVisibility() == View.VISIBLE);
		allowTap();
		splash.ivLoading.performClick();
		Intent next = TestServer.nextStarted(splash);
		assertEquals(ShareUrlActivity.class.getName(), next.getComponent().getClassName());
		// The url extra names the advert page that the server publishes next to the splash image.
		assertEquals(AppState.baseUrl + "files/adv.html", next.getStringExtra("url"));
	}

	@Test
	public void advertOfTheNoLinkTypeDoesNotOpen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// This advert entry, with url_type "3", is written after setup; the tap must neither
		// finish the splash nor start any screen.
		settings.edit().putString("splash_adv", "{\"adv_url\":\"http://127.0.0.1/a.html\",\"url_type\":\"3\"}").commit();
		allowTap();
		splash.ivLoading.performClick();
		// Runs the main-looper work due now, so a start posted by the tap would be visible to the
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void loginNeedsBothFieldsAndTheRightPassword() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText user = (EditText) login.findViewById(R.id.et_user);
		EditText password = (EditText) login.findViewById(R.id.et_pwd);
		// IME_ACTION_GO on the password field submits the form; with both fields empty the
		// empty-fields toast appears at once, without waiting.
		password.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals("账号密码不能为空", toastText());

		user.setText(TestServer.USER);
		password.setText("654321");
		password.onEditorAction(EditorInfo.IME_ACTION_GO);
		// The wrong password "654321" is refused by the server, so the toast only arrives after
		// the response and has to be awaited.
		TestServer.await(() -> "账号或密码错误".equals(toastText()));

		password.setText(TestServer.PASSWORD);
		allowTap();
		login.findViewById(R.id.tv_login).performClick();
		Intent next = TestServer.nextStarted(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// A successful login stores isAutoLogin and the password, which are the values the
		// stored-login splash test seeds by hand.
		assertTrue(settings.getBoolean("isAutoLogin", false));
		assertEquals(TestServer.PASSWORD, settings.getString("psw", null));

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The tab fragments are tagged with their button id as text, so the order tab is found
		// under R.id.rela_order + "".
		assertTrue(main.getSupportFragmentManager().findFragmentByTag(R.id.rela_order + "").isVisible());
	}

	@Test
	public void twoBackPressesWithinASecondExit() {
		// The login goes through the server, so AppState.isLogin is true before the main screen
		// opens.
		TestServer.login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		allowTap();
		main.onBackPressed();
		// The first press only shows the toast and keeps the login.
		assertEquals("再按一次退出程序", toastText());
		assertTrue(AppState.isLogin);

		main.onBackPressed();
		// Runs only what is due now: the finish broadcast, not ExitRunnable (System.exit) posted
		// 100 ms ahead, which the looper reset after the test drops.
		shadowOf(Looper.getMainLooper()).idle();
		// No clock time is advanced between the two presses, so the second one falls inside the
		// one-second window.
		assertFalse(AppState.isLogin);
		assertTrue(main.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.galtelix.carwash.merchants.finish".equals(i.getAction())));
	}

}
