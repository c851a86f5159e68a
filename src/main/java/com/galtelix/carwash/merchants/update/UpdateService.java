/*
 * A started service that shows a download-progress notification. onCreate marks the first
 * notification, gets the NotificationManager and runs ServiceHandler's handleMessage once. Each
 * call to showProgressNotification builds a fresh notification with a custom progress layout.
 */
package com.galtelix.carwash.merchants.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.galtelix.carwash.merchants.R;

public class UpdateService extends Service {
    NotificationManager notificationManager;

    int version = 0;

    boolean started = false;

    Handler handler = new ServiceHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first progress notification and the final one (above 97) play sound and vibrate.
        started = true;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This is called directly rather than sent, so it runs synchronously inside onCreate with
        // an empty Message.
        handler.handleMessage(new Message());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final void showProgressNotification(int progress) {
        Intent intent = new Intent(this, this.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new Notification(R.drawable.logo, getString(R.string.common_app_name) + getString(R.string.download_title), System.currentTimeMillis());
        // The check uses the static UpdateManager.progress, not the argument. Calls at 5 then 50
        // sound once, and any call while the shared value is 98 sounds again.
        if (started || UpdateManager.progress > 97) {
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        started = false;
        // Ongoing, so the user cannot swipe it away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
        contentView.setTextViewText(R.id.notificationTitle, "" + getString(R.string.remote_checking_update));
        contentView.setTextViewText(R.id.notificationPercent, getString(R.string.download_progress) + progress + "% ");
        contentView.setProgressBar(R.id.notificationProgress, 100, progress, false);
        notification.contentView = contentView;
        notification.contentIntent = pIntent;
        // The id is always 0, so each call replaces the previous notification.
        notificationManager.notify(0, notification);
    }
}
