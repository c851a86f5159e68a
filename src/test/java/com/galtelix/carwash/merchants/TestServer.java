package com.galtelix.carwash.merchants;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.http.SessionApi;
import com.galtelix.carwash.merchants.util.AppConfig2;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.MerchantServer;

/**
 * The server stand-in, started once for all tests, and the waits for what the app posts back.
 */
public class TestServer {
	public static final String USER = "demo";
	public static final String PASSWORD = "123456";
	public static final String SUPER_PASSWORD = "888888";

	private static MerchantServer server;

	/**
	 * Starts the stand-in on a free port, points the app at it and clears the app-wide state that
	 * an earlier test in this JVM left.
	 */
	public static MerchantServer start() {
		if (server == null) {
			server = MerchantServer.start(0);
		}
		AppConfig2.baseUrl = server.baseUrl();
		AppConfig2.saveUser(null);
		AppConfig2.isLogin = false;
		AppConfig2.isSuperMode = false;
		return server;
	}

	/** Logs the merchant in as the login screen does, and returns the user. */
	public static User login() {
		RecordingHandler handler = new RecordingHandler();
		SessionApi.getInstance().login(USER, PASSWORD, handler);
		User user = (User) handler.next().obj;
		AppConfig2.saveUser(user);
		AppConfig2.isLogin = true;
		return user;
	}

	/**
	 * Runs the main looper, moving its clock on 50 ms a round, until the condition holds or 15 s
	 * of real time have passed.
	 */
	public static void await(Condition condition) {
		long deadline = System.currentTimeMillis() + 15000;
		while (true) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			if (condition.holds()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the activity to start another one, and returns that intent. */
	public static Intent nextStarted(final Activity activity) {
		final Intent[] started = new Intent[1];
		await(new Condition() {
			public boolean holds() {
				started[0] = Shadows.shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	public interface Condition {
		boolean holds();
	}

	/** A Handler on the main looper that keeps a copy of every message. */
	public static class RecordingHandler extends Handler {
		public final List<Message> messages = new ArrayList<Message>();

		public RecordingHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}

		public Message next() {
			await(new Condition() {
				public boolean holds() {
					return !messages.isEmpty();
				}
			});
			return messages.remove(0);
		}
	}
}
