package com.galtelix.carwash.merchants;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app on Robolectric as the launcher would: the Application of the manifest, then the
 * activity of its MAIN/LAUNCHER intent filter, then each screen the app starts, printing each one
 * reached. The app talks to the server of the manifest setting server_url, so start the stand-in
 * first ({@code java stubs/server/MerchantServer.java 8080}), then {@code mvn -B test -Dtest=AppStart}.
 * The name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/** How long, in real time, a screen is given to open the next one. */
	private static final long WAIT_MS = 20000;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no launcher activity in the manifest", launcher);
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		while (intent != null) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Robolectric.buildActivity(screen, intent).setup();
			System.out.println("reached: " + screen.getName());
			intent = nextStarted(app);
		}
	}

	/** Runs the main looper, its clock 50 ms a round, until the app starts an activity or WAIT_MS pass. */
	private static Intent nextStarted(Application app) throws InterruptedException {
		long deadline = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < deadline) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(20);
		}
		return null;
	}
}
