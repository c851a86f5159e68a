/*
 * Handles incoming SMS broadcasts. It rebuilds each message from the "pdus" extra, and for a body
 * that contains one of three fixed markers it takes the first run of four digits. That digit
 * string is rebroadcast as the "num" extra under the action named by the
 * location_num_result_action string, limited to this app's package.
 */
package com.galtelix.carwash.merchants.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.util.AppLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageBroadCast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		StringBuffer sb = new StringBuffer();
		// 从intent中获取短信
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Object[] pdus = (Object[]) bundle.get("pdus");
			if(pdus==null){
				return;
			}
			SmsMessage[] messages = new SmsMessage[pdus.length];
			for (int i = 0; i < pdus.length; i++) {
				messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				sb.append(messages[i].getDisplayOriginatingAddress());

				String body = messages[i].getDisplayMessageBody();
				AppLogger.log("addr = " + messages[i].getDisplayOriginatingAddress());
				if(body.contains("蓝鲸养护")||body.contains("蓝鲸车行")||body.contains("晨星保")){
					String res = null;
					Pattern p = Pattern.compile("[0-9]{4}"); 
					Matcher m = p.matcher(body); 
					// find takes the first four consecutive digits anywhere in the body, so a
					// longer number such as 123456 yields 1234; with no match nothing is sent.
					if (m.find()) {
						res = m.group(); 
						Intent codeIntent = new Intent();
						codeIntent.putExtra("num",res);
						codeIntent.setAction(BaseApplication.getInstance().getString(R.string.location_num_result_action));
						// setPackage keeps the result broadcast inside this app.
						codeIntent.setPackage(context.getPackageName());
						context.sendBroadcast(codeIntent);
						AppLogger.log("res received");
					}
				} else {
					// A message with none of the markers ends the whole receive, so later PDUs in
					// the same broadcast are not examined.
					return;
				}
			}
		}
	}
}
