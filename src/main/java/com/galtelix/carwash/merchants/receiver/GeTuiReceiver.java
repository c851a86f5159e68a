/*
 * Receives broadcasts from the push SDK and branches on the integer "action" extra. For action
 * 10001 it acknowledges the message through PushManager and appends the raw payload to the static
 * messageLog. When that text contains "isNotify", it parses the payload as a NotifyMessage, which
 * can trigger an in-app broadcast and a system notification posted by showNotification through the
 * shared NotificationHelper. Action 10002 only logs the client id. isAppInForeground and
 * getTopActivityName read the top task's activity to judge whether the app is in front.
 */
package com.galtelix.carwash.merchants.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.bean.NotifyMessage;
import com.galtelix.carwash.merchants.login.SplashActivity;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.igexin.sdk.PushManager;

import java.util.List;

public class GeTuiReceiver extends BroadcastReceiver {
	/**
	 * Shared by every instance of this receiver in the process; each payload is appended with a
	 * trailing newline, and nothing here clears it.
	 */
	public static StringBuilder messageLog = new StringBuilder();

	/**
	 * Overwritten with a random value before each notification is posted, so the starting 10000 is
	 * never used as an id here.
	 */
	private int notificationId = 10000;

	/**
	 * Once this is non-null, showNotification on the same receiver instance posts nothing more.
	 */
	private Notification notification;

	private PendingIntent pendingIntent;

	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		boolean result = false;
		this.context = context;
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传（payload）数据
			byte[] payload = bundle.getByteArray("payload");
			// taskid and messageid identify the received message in the feedback call below.
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			result = PushManager.getInstance().sendFeedbackMessage(context,
					taskid, messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload != null) {
				// Decoded with the platform default charset.
				String data = new String(payload);
				AppLogger.log("GetuiSdkDemo , receiver payload : " + data);
				messageLog.append(data);
				messageLog.append("\n");
				// Only payloads whose text contains "isNotify" somewhere are parsed; all others
				// are only logged.
				if (data.contains("isNotify")) {
					try {
						// A parse failure or a failure while reading fields lands in the catch
						// below, so a bad payload is logged and the receive still finishes.
						NotifyMessage msg = JSONObject.parseObject(data,
								NotifyMessage.class);
						// Types 1 and 11 announce a new message to in-app listeners of the message
						// action, whether or not a notification is also shown.
						if (1 == msg.getMsgType() || 11 == msg.getMsgType()) {
							Intent intent_msg = new Intent(
									"com.galtelix.carwash.merchants.message");
							intent_msg.putExtra("new", true);
							intent_msg.putExtra("msgtype", msg.getMsgType());
							context.sendBroadcast(intent_msg);
						}
						// A system notification is posted only when isNotify equals 1.
						if (1 == msg.getIsNotify()) {
							showNotification(context, msg);
						}
					} catch (Exception e) {
						AppLogger.logError("GeTuiReceiver", e);
					}
				}
				AppLogger.log(data);
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			AppLogger.log("cid" + cid);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a notification only while the notification field is null, so a second call on this
	 * instance does nothing. Tapping it opens SplashActivity with isReceiver and the message type,
	 * and FLAG_AUTO_CANCEL removes it on tap.
	 */
	private void showNotification(Context mContext, NotifyMessage msg) {

		if (notification == null) {
			NotificationHelper notificationHelper = NotificationHelper
					.getInstance();
			notification = new Notification(R.drawable.icon_main,
					msg.getTitle(), System.currentTimeMillis());
			Intent intent = new Intent(mContext, SplashActivity.class);
			intent.putExtra("isReceiver", true);
			intent.putExtra("type", msg.getMsgType());
			AppLogger.log("type = " + msg.getMsgType());
			// NEW_TASK lets the activity start from outside an activity context; CLEAR_TOP drops
			// any activities above an existing SplashActivity in its task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Math.random() is in [0, 1), so ids run from 0 to 9999 and can repeat, and a repeated
			// id replaces the earlier notification. The id is also the request code, so each
			// notification keeps its own extras; FLAG_UPDATE_CURRENT replaces them only for a
			// repeated id.
			notificationId = (int) (Math.random() * 10000);
			pendingIntent = PendingIntent.getActivity(mContext, notificationId,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			notification = new Notification.Builder(mContext)
					.setContentTitle(msg.getTitle())
					.setContentText(msg.getContent())
					.setSmallIcon(R.drawable.icon_main)
					.setLargeIcon(
							BitmapFactory.decodeResource(
									mContext.getResources(),
									R.drawable.icon_main))
					.setContentIntent(pendingIntent).getNotification();
			notification.defaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// Off and on durations in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
			notification.vibrate = new long[] { 0, 100, 200, 300 };

			// The return value is not read; this call only logs whether the app is in front, and
			// the notification is posted either way.
			isAppInForeground(mContext);
			// Posted through the singleton helper, which also records the id.
			notificationHelper.show(notificationId, notification);
		}

	}

	/**
	 * True when the top activity's class name begins with this app's package name, for example
	 * package a.b with top activity a.b.login.SplashActivity. False when either name is null or
	 * the prefix differs.
	 */
	public boolean isAppInForeground(Context mContext) {
		String currentPackageName = mContext.getPackageName();
		String topActivityClassName = getTopActivityName(mContext);
		if (currentPackageName != null && topActivityClassName != null
				&& topActivityClassName.startsWith(currentPackageName)) {

			AppLogger.log("---> isRunningForeGround " + topActivityClassName);
			return true;
		} else {
			AppLogger.log("---> isRunningBackGround " + topActivityClassName);
			return false;
		}
	}

	public String getTopActivityName(Context mContext) {

		String topActivityClassName = null;
		ActivityManager activityManager = (ActivityManager) (mContext
				.getSystemService(android.content.Context.ACTIVITY_SERVICE));
		// Only the single most recent task is requested. The list is empty when the app has no
		// task (the push started the process); the name then stays null.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			topActivityClassName = topActivity.getClassName();
		}
		return topActivityClassName;

	}
}
