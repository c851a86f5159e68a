/*
 * Handles the reply to TimeActivity's save request. A message whose what is 36 goes to the base
 * class with 0. On status 0 the handler shows a success toast, writes the labels and openState
 * into the activity's shop, sets it as the result with code 36 and leaves the screen.
 */
package com.galtelix.carwash.merchants.info;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.galtelix.carwash.merchants.util.MessageToastHandler;
import com.galtelix.carwash.merchants.view.ToastHelper;

class TimeSaveHandler extends MessageToastHandler {
    final TimeActivity activity;

    TimeSaveHandler(TimeActivity timeActivity) {
        super();
        activity = timeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 36:
                dispatchMessage(message, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void processMessage(Message message, int statusCode) {
        switch (statusCode) {
            case 0:
                ToastHelper.show(activity.activity, "保存成功", Toast.LENGTH_SHORT);
                Intent intent = new Intent();
                // The hours are rebuilt from the labels in the same form as the request, so "17"
                // and "30" give "17:30".
                activity.carShop.setBusiness_hours_from(activity.tvFromHour.getText().toString() + ":" + activity.tvFromMinitu.getText().toString());
                activity.carShop.setBusiness_hours_to(activity.tvToHour.getText().toString() + ":" + activity.tvToMinute.getText()
                        .toString());

                activity.carShop.setIf_opening(activity.openState + "");
                intent.putExtra("carshop", activity.carShop);
                activity.setResult(36, intent);
                activity.onBackPressed();
                break;

            default:
                break;
        }
    }

}
