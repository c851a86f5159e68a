/*
 * Routes the replies posted to it into FindPwdActivity.handleResult, mapping msg.what 14, 13, 21
 * and 39 to callType 0, 1, 2 and 3; any other what value is dropped without a call.
 */
package com.galtelix.carwash.merchants.login;

import android.os.Handler;
import android.os.Message;

class FindPwdHandler extends Handler {
	
	final FindPwdActivity activity;
	
	FindPwdHandler(FindPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 13:
			activity.handleResult(msg, 1);
			break;
			
		case 21:
			activity.handleResult(msg, 2);
			break;

		case 14:
			activity.handleResult(msg, 0);
			break;
			
		case 39:
			activity.handleResult(msg, 3);
			break;
		
		}

	}
}
