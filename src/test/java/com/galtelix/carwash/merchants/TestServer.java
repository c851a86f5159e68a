package com.galtelix.carwash.merchants;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galtelix.carwash.merchants.util.AppConfig2;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.MerchantServer;

/**
 * The server stand-in, started once for all tests, and the waits for what the app posts back.
 */
public class TestServer {
	public static final String USER = "demo";
	public static final String PASSWORD = "123456";
	public static final String SUPER_PASSWORD = "888888";

	private static MerchantServer server;

	/** Starts the stand-in on a free port and points the app at it. */
	public static MerchantServer start() {
		if (server == null) {
			server = MerchantServer.start(0);
		}
		AppConfig2.baseUrl = server.baseUrl();
		return server;
	}

	/** Runs the main looper until the condition holds or 10 s have passed. */
	public static void await(Condition condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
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
