/*
 * Reloads the extract list when a broadcast arrives with msgtype 11 and the new flag set. The
 * reload happens only while AppState marks the app as foreground and holds a user, and all other
 * message types are ignored.
 */
package com.galtelix.carwash.merchants.extract;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

class ExtractListMessageReceiver extends BroadcastReceiver {
  private final ExtractListActivity activity;

  ExtractListMessageReceiver(ExtractListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // new defaults to false, so a broadcast without that extra never triggers a reload.
    boolean isNew = intent.getBooleanExtra("new", false);
    int type = intent.getIntExtra("msgtype", -1);
    switch (type) {
    case 11:
      AppLogger.log("message");
      if (isNew && AppState.isForeground) {
        // The user check matters because the reload reads the car wash id from AppState.getUser().
        if (AppState.getUser() != null) {
          // setRefreshing() alone does not start the load with this pull-to-refresh library.
          activity.list.setRefreshing();
          activity.onPullDownToRefresh(activity.list);
        }
      }
      break;

    default:
      break;
    }
  }
}
