/*
 * Turns share messages into UI on the looper of the thread that created it. Codes 1 to 3 open the
 * result dialog, and the not-installed code shows a toast.
 */
package com.galtelix.carwash.merchants.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareHandler extends Handler {
	
	final SharePopupWindow dialog;
	
	ShareHandler(SharePopupWindow dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// msg.what comes from the broadcast's what extra via ShareResultReceiver, or from doShare
		// for the not-installed case.
		switch (msg.what) {
		case 1:
			dialog.showShareResult(msg);
			break;

		case 2:
			dialog.showShareResult(msg);
			break;
			
		case 3:
			dialog.showShareResult(msg);
			break;
   
		// 未安装微信
		case SharePopupWindow.NOT_INSTALLED_CODE:
			// It also hides the indicator left on by onClick.
			ToastHelper.show(dialog.m_Activity, "\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u6682\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd", Toast.LENGTH_SHORT);
			dialog.setProgressVisible(false);
			break;
		}	
	}

}
