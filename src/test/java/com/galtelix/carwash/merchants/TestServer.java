package com.galtelix.carwash.merchants;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galtelix.carwash.merchants.bean.User;
import com.galtelix.carwash.merchants.http.MainThreadDispatcher;
import com.galtelix.carwash.merchants.http.SessionApi;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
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
		dropEarlierReplies();
		AppState.baseUrl = server.baseUrl();
		AppState.saveUser(null);
		AppState.isLogin = false;
		AppState.isSuperMode = false;
		AppState.shareTitle = AppState.shareContent = AppState.shareUrl = AppState.shareImageUrl = null;
		// The app logs as a debug build does, so that tests can read what it writes.
		AppLogger.debug = true;
		return server;
	}

	/** Fails when a line of the app's log since it was cleared holds the text, such as the token. */
	public static void assertNotLogged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (String.valueOf(item.msg).contains(text)) {
				throw new AssertionError("logged: " + item.msg);
			}
		}
	}

	/**
	 * Waits for the requests that an earlier test left running, and drops what they post back to
	 * the main thread, so that their replies don't reach this test's screens.
	 */
	private static void dropEarlierReplies() {
		try {
			joinRequests();
			Field handler = MainThreadDispatcher.class.getDeclaredField("mainHandler");
			handler.setAccessible(true);
			((Handler) handler.get(null)).removeCallbacksAndMessages(null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the requests now running, then runs what they posted back to the main thread. */
	public static void awaitReplies() throws InterruptedException {
		joinRequests();
		ShadowLooper.idleMainLooper();
	}

	private static void joinRequests() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getSimpleName().equals("AsyncCallThread")) {
				thread.join(15000);
			}
		}
	}

	/** Logs the merchant in as the login screen does, and returns the user. */
	public static User login() {
		RecordingHandler handler = new RecordingHandler();
		SessionApi.getInstance().login(USER, PASSWORD, handler);
		User user = (User) handler.next().obj;
		AppState.saveUser(user);
		AppState.isLogin = true;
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

	/**
	 * Takes what the activity last started for a result. Robolectric keeps that intent on its list of
	 * started activities too; it is taken off there as well, so that nextStarted waits for what
	 * comes after it.
	 */
	public static IntentForResult startedForResult(Activity activity) {
		Shadows.shadowOf(activity).getNextStartedActivity();
		return Shadows.shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Lets the next tap through the app's double-tap guards, as a tap a moment later would be. */
	public static void allowTap() {
		try {
			Field last = AppState.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, Long.MIN_VALUE / 2);
			Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A tap as a user makes it; then the main looper runs what it posted. */
	public static void tap(View view) {
		allowTap();
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The text of the last toast (ToastHelper shows it in a TextView of its own view), or null. */
	public static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) ((ViewGroup) toast.getView()).getChildAt(0)).getText().toString();
	}

	public static void awaitToast(final String text) {
		await(new Condition() {
			public boolean holds() {
				return text.equals(toastText());
			}
		});
	}

	public static void awaitFinish(final Activity activity) {
		await(new Condition() {
			public boolean holds() {
				return activity.isFinishing();
			}
		});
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
