/*
 * Writes the "num" extra of a broadcast whose action equals the app's sms_action string straight
 * into FindPwdActivity's code field, which relies on that activity registering it in onCreate and
 * unregistering it in onDestroy.
 */
package com.galtelix.carwash.merchants.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseApplication;

class SmsCodeReceiver extends BroadcastReceiver {

	final FindPwdActivity activity;

	SmsCodeReceiver(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (intent.getAction().equals(BaseApplication.getInstance().getString(R.string.sms_action))) {
			activity.etCode.setText(intent.getStringExtra("num"));
		}

	}

}
