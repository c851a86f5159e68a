/*
 * Passes messages with what 21 to PwdFixActivity.handleResult on the handler's thread; all other
 * codes fall through unhandled.
 */
package com.galtelix.carwash.merchants.setting;

import android.os.Handler;
import android.os.Message;

class PwdFixHandler extends Handler {

    final PwdFixActivity activity;

    PwdFixHandler(PwdFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 21:
                activity.handleResult(message);
                break;
        }
    }
}
