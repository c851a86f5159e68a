package com.galtelix.carwash.merchants.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galtelix.carwash.merchants.TestServer;
import com.galtelix.carwash.merchants.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void splashWithoutStoredLoginOpensLogin() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = TestServer.nextStarted(splash);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
