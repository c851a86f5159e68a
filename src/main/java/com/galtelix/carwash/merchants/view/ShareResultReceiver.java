/*
 * Listens for share-result broadcasts whose action ends with the popup's shareKey. Each match
 * becomes a Message that is forwarded to the popup's handler, which shows the outcome.
 */
package com.galtelix.carwash.merchants.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.galtelix.carwash.merchants.util.AppLogger;

class ShareResultReceiver extends BroadcastReceiver{

	final SharePopupWindow dialog;
	
	ShareResultReceiver(SharePopupWindow dialog){
		this.dialog = dialog;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
        //判断是属于分享的广播
        //对这个应用中的不同页面,根据shareKey来进行区别
        String action = "com.galtelix.carwash.merchants.share" + dialog.shareKey;
		if(action.equals(intent.getAction())){
			AppLogger.log(intent.getAction());
			Message msg = Message.obtain();
			int what =intent.getIntExtra("what", -1);
			int type = intent.getIntExtra("type",-1);
			msg.what = what;
			// The type extra sets only msg.obj. Type 1 gives 1 for a timeline share and 2
			// otherwise, type 3 gives 2, type 4 gives 3, and any other type leaves obj null.
			switch (type) {
			case 1:
				msg.obj = dialog.isTimelineShare ? 1 : 2;	
				break;
			case 3:
				msg.obj = 2;	
				break;
			case 4:
				msg.obj = 3;
				break;

			}
			dialog.handler.sendMessage(msg);
		}
	}

}
