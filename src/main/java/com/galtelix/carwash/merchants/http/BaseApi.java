/*
 * Holds the JSON helpers and Handler plumbing shared by the API singletons. Tasks call
 * parseResponse or parseHeader to fill an ApiResult from the server's state/msg/data envelope, and
 * callbacks call sendResult to turn that result into a Message.
 */
package com.galtelix.carwash.merchants.http;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApi {
	
	public static Gson gson=new GsonBuilder().create();

	public static <T> void parseResponse(ApiResult<T> result,String response,Type  type) throws JSONException{
		//添加对后台错误异常处理,服务器端如果内部出现会导致错误但没有将""进行转码 将其转码为null处理
		response=response.replaceAll("\"\"","null");
		JSONObject jsonObject = new JSONObject(response);
		// optInt falls back to -1 when state is missing or not a number, a code that sendResult
		// ignores and LogoutCallback handles.
		result.setCode(jsonObject.optInt("state",-1));
		result.setMessage(jsonObject.optString("msg"));
		// getString yields the data member as text and gson reads it as type; a missing data
		// member throws JSONException, which the calling task catches.
		if(result.isSuccess())
			result.setData(gson.fromJson(jsonObject.getString("data"),type));
	}
	public static <T> void parseHeader(ApiResult<T> result,String response) throws JSONException{
		JSONObject jsonObject = new JSONObject(response);
		result.setCode(jsonObject.optInt("state",-1));
		result.setMessage(jsonObject.optString("msg"));
	}

	// arg1 为 8 时 obj 为错误信息，为 7 时 obj 为数据
	protected void sendResult(ApiResult result,Handler handler,int msgKey){
		// Only codes 0 and 1 produce a message; any other code, such as the -1 parsing default,
		// leaves the Handler untouched.
		switch (result.getCode()) {
		case 0:
			sendMessage(handler, msgKey, 8,
					result.getMessage());
			break;
		case 1:
			sendMessage(handler, msgKey, 7,
					result.getData());
			break;
		default:
			break;

		}
	}
	protected void sendResultWithArg(ApiResult result,Handler handler,int msgKey,int arg2){
		switch (result.getCode()) {
		case 0:
			sendMessageWithArg(handler, msgKey, 8,arg2,
					result.getMessage());
			break;
		case 1:
			sendMessageWithArg(handler, msgKey, 7, arg2,
					result.getData());
			break;
		default:
			break;

		}
	}

	protected void sendMessage(Handler handler, int what, int arg1, Object m) {
		if (handler != null) {
			// Removing queued messages with the same what keeps only the newest result per key, so
			// an earlier result not yet handled is discarded.
			if (handler.hasMessages(what)) {
				handler.removeMessages(what);
			}
			Message msg = new Message();
			msg.what = what;
			msg.arg1 = arg1;
			msg.obj = m;
			handler.sendMessage(msg);
		}
	}
	protected void sendMessageWithArg(Handler handler, int what, int arg1,int arg2, Object m) {
		if (handler != null) {
			if (handler.hasMessages(what)) {
				handler.removeMessages(what);
			}
			Message msg = new Message();
			msg.what = what;
			msg.arg1 = arg1;
			msg.arg2 = arg2;
			msg.obj = m;
			handler.sendMessage(msg);
		}
	}
}
