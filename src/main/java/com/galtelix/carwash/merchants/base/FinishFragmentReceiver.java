/*
 * Handles the finish broadcast for a BaseFragmentActivity. An intent with a non-empty className
 * extra goes to the activity's listener if one is set; otherwise the activity finishes.
 */
package com.galtelix.carwash.merchants.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtelix.carwash.merchants.util.StringUtils;

class FinishFragmentReceiver extends BroadcastReceiver {

    final BaseFragmentActivity activity;

    FinishFragmentReceiver(BaseFragmentActivity activity){
        this.activity = activity;

    }



    @Override
    public void onReceive(Context context, Intent intent) {

            String className = intent.getStringExtra("className");
            // A non-empty className never finishes the activity, even when no listener is set.
            if (!StringUtils.isEmpty(className)) {
                if (activity.listener != null) {
                    activity.listener.onClassNameReceived(className);
                }
            }else {
                activity.finish();
            }

    }
}
