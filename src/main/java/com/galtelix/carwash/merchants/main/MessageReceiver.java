/*
 * Handles broadcasts for the main activity. It reads the "msgtype" and "new" extras. For a new
 * message while the user is logged in with a token, it refreshes the matching tab's fragment.
 * Fragments are found by tag, and each tag is the tab layout's view id turned into a string.
 */
package com.galtelix.carwash.merchants.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;

class MessageReceiver extends BroadcastReceiver {
		final MainActivity activity;

		MessageReceiver(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean newMessage = intent.getBooleanExtra("new", false);
			// A missing msgtype defaults to -1, which matches no case, as does any other type.
			switch (intent.getIntExtra("msgtype", -1)) {
			case 1:
				AppLogger.log("message");
				if (newMessage && AppState.isLogin
						&& AppState.getToken() != null) {
					Fragment fragment = activity.getSupportFragmentManager()
							.findFragmentByTag(
									R.id.rela_order + "");
					// Skipped when the tag has no fragment yet or the fragment is of another
					// class.
					if (fragment != null && fragment instanceof OrderFragment) {
						((OrderFragment) fragment).refreshList();
					}
				}
				break;
			case 11:
				AppLogger.log("提现明细");
				// Same guard as type 1, but here the state tab reloads its data.
				if (newMessage && AppState.isLogin
						&& AppState.getToken() != null) {
					Fragment fragment = activity.getSupportFragmentManager()
							.findFragmentByTag(
									R.id.rela_state + "");
					if (fragment != null && fragment instanceof StateFragment) {
						((StateFragment) fragment).refreshData();
					}
				}
				break;
			}
		}
	}
