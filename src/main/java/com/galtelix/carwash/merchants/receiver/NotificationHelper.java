/*
 * Lazily creates one process-wide helper that holds the system NotificationManager, taken from the
 * BaseApplication instance, and a list of posted ids. getInstance creates it under the class lock,
 * so concurrent first calls build only one instance. show posts a non-null notification under the
 * given id and appends that id, duplicates included.
 */
package com.galtelix.carwash.merchants.receiver;

import android.app.Notification;
import android.app.NotificationManager;

import com.galtelix.carwash.merchants.base.BaseApplication;

import java.util.LinkedList;

public class NotificationHelper {

	private static NotificationHelper instance;
	private static NotificationManager notificationManager;
	private static LinkedList<Integer> notificationIds;

	public long lastId = -1;

	private NotificationHelper() {

	}

	public static NotificationHelper getInstance() {
		synchronized (NotificationHelper.class) {
			if (instance == null) {
				instance = new NotificationHelper();
				notificationManager = (NotificationManager) BaseApplication
						.getInstance().getSystemService(
								android.content.Context.NOTIFICATION_SERVICE);
				notificationIds = new LinkedList<Integer>();
			}
		}
		return instance;
	}

	public void show(int notificationId, Notification notification) {
		// A null notification is ignored, and its id is not recorded.
		if (notification != null) {
			notificationManager.notify(notificationId, notification);
			notificationIds.add(notificationId);
		}
	}

}
