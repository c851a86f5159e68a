/*
 * Stand-in for the GeTui push SDK, which no registry serves: no push server is reached. It gives
 * this install a stable client id, tells the app's receiver about it with the SDK's 2.x broadcast
 * (action 10002), and logs the receipts that the app acknowledges.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {

	/** Broadcast action of the SDK's messages; the app's receiver is declared for it. */
	public static final String ACTION = "com.igexin.sdk.action.PUSH";

	private static final String TAG = "PushManager";

	private static final String PREFS_NAME = "igexin_push";

	private static final String KEY_CLIENT_ID = "clientid";

	private static PushManager instance;

	private String clientId;

	private PushManager() {
	}

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	/**
	 * Loads the client id, creating and storing it on the first run, then broadcasts it to the
	 * app's own package as action 10002.
	 */
	public synchronized void initialize(Context context) {
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_CLIENT_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_CLIENT_ID, id).commit();
		}
		clientId = id;

		Intent intent = new Intent(ACTION);
		intent.setPackage(appContext.getPackageName());
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", id);
		appContext.sendBroadcast(intent);
	}

	/**
	 * Null until initialize has run.
	 */
	public synchronized String getClientid(Context context) {
		return clientId;
	}

	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		Log.d(TAG, "feedback task=" + taskId + " message=" + messageId + " action=" + actionId);
		return true;
	}
}
