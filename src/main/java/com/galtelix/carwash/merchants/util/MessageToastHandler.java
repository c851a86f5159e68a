/*
 * Routes a request result by the code in arg1: one code goes to the subclass's processMessage, and
 * two others show a short toast. The toast text comes from the message's String obj, or a fixed
 * fallback. Subclasses supply only processMessage, and callers pass msgId through so every branch
 * receives it.
 */
package com.galtelix.carwash.merchants.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.view.ToastHelper;

public abstract class MessageToastHandler extends Handler {
	public void dispatchMessage(Message msg, int msgId) {
		// arg1 carries the result state of the request
		switch (msg.arg1) {
		case 7:
			processMessage(msg, msgId);
			break;
		case 8:
			showServerError(msg, msgId);
			break;
		case 10:
			showNetworkError(msg, msgId);
			break;
		// Any other arg1 value is ignored, so neither a toast nor processMessage happens.
		default:
			break;
		}
	}
	
	/**
	 * 处理网络连接错误
	 */
	public void showNetworkError(Message msg, int msgId) {
		// obj is cast to String, so any other type throws ClassCastException here; empty text
		// falls back to the default message.
		String s = (String)msg.obj;
		if (!StringUtils.isEmpty(s)) {
			ToastHelper.show(BaseApplication.getInstance(), s,  Toast.LENGTH_SHORT);
		} else {
			ToastHelper.show(BaseApplication.getInstance(), "网络不给力，请稍后再试",  Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 处理服务器错误
	 */
	public void showServerError(Message msg, int msgId) {
		String s = (String)msg.obj;
		if (!StringUtils.isEmpty(s)) {
			ToastHelper.show(BaseApplication.getInstance(), s,  Toast.LENGTH_SHORT);
		} else {
			ToastHelper.show(BaseApplication.getInstance(), "服务器出错",  Toast.LENGTH_SHORT);
		}
	}
	
	public abstract void processMessage(Message msg, int msgId);
}
