/*
 * Handles the reply to the save request sent by InfoCarShopActivity.submit. A message whose what
 * is 36 goes to the base class dispatchMessage with 0.
 */
package com.galtelix.carwash.merchants.info;

import android.os.Message;
import android.widget.Toast;

import com.galtelix.carwash.merchants.util.MessageToastHandler;
import com.galtelix.carwash.merchants.view.ToastHelper;

class CarShopResultHandler extends MessageToastHandler {

    final InfoCarShopActivity activity;

    CarShopResultHandler(InfoCarShopActivity infocarshopactivity) {
        super();
        activity = infocarshopactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Any other message id is ignored.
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
            // On status 0 the handler shows a success toast. saveResult then writes the value into
            // the shop and sets the result. onBackPressed runs last, so the result is already set
            // when the screen is left.
            case 0:

                ToastHelper.show(activity.activity, "保存成功", Toast.LENGTH_SHORT);
                activity.saveResult();
                activity.onBackPressed();
                break;

            default:
                break;
        }

    }

}
