/*
 * Base Activity for screens. It restores the login and super-mode flags, starts the push SDK, and
 * registers a receiver that finishes the screen on the app-wide finish broadcast. savedItems are
 * written to the saved state keyed by their index and read back by restoreState, and the HTTP
 * request holders in httpRequests are cancelled on destroy. One LoadingDialog is created lazily
 * and reused by the show and dismiss helpers, each of which catches and prints any exception.
 */
package com.galtelix.carwash.merchants.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.galtelix.carwash.merchants.http.FlagHolder;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.LoadingDialog;
import com.igexin.sdk.PushManager;
import com.tencent.stat.StatService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity implements View.OnClickListener {
	/**
	 * Subclasses add FlagHolder entries here, and onDestroy cancels each non-null one.
	 */
	protected List<FlagHolder> httpRequests = new ArrayList<FlagHolder>();
	/**
	 * Saved by position: entry i is stored under the key "i" in onSaveInstanceState.
	 */
	public List<Serializable> savedItems = new ArrayList<Serializable>();
	public BroadcastReceiver                                finishReceiver = new FinishReceiver(this);

	private LoadingDialog                               loadingDialog;

	/**
	 * FinishReceiver passes className broadcasts to this listener and ignores them while it is
	 * null.
	 */
	ClassNameListener listener;

	public Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		if(savedInstanceState != null){
			// AppState fields are static and are lost when the process is killed, so they are
			// restored from the bundle written in onSaveInstanceState.
			AppState.isLogin = savedInstanceState.getBoolean("isLogin");
			AppState.isSuperMode = savedInstanceState.getBoolean("isCheckSuper");
		}
		
		//初始化个推
		PushManager.getInstance().initialize(this.getApplicationContext());
		//获取个推clientid
		AppState.clientId = PushManager.getInstance().getClientid(this);
		activity = this;
		registerFinishReceiver();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		for(int i = 0; i < savedItems.size(); i++){
			outState.putSerializable(i + "", savedItems.get(i));
		}
		outState.putBoolean("isLogin", AppState.isLogin);
		outState.putBoolean("isCheckSuper", AppState.isSuperMode);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Overwrites only indices that already exist, so savedItems must be filled to the same size
	 * before calling. A key with no saved value sets that entry to null.
	 */
	public void restoreState(Bundle savedInstanceState) {

		for(int i = 0; i < savedItems.size(); i++){
			savedItems.set(i, savedInstanceState.getSerializable(i + ""));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerFinishReceiver in onCreate; unregisterReceiver throws if the receiver
		// is not registered.
		unregisterFinishReceiver();
		for (int i = 0; i < httpRequests.size(); i++) {
			FlagHolder holder = httpRequests.get(i);
			if (holder != null) {
				holder.cancel();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/** 事件处理区域-----开始 */
	@Override
	public void onClick(View v) {
	}

	/** 事件处理区域-----结束 */
	public void openActivity(Class<?> clazz, boolean isFinish, final Bundle bundle, final Integer resultCode) {
		// resultCode is used as the request code, so a non-null value sends the result back to
		// onActivityResult. isFinish closes this screen after the launch.
		Intent intent = new Intent();
		intent.setClass(this,clazz );
		if(bundle != null){
			intent.putExtras(bundle);
		}
		if(resultCode != null){
			startActivityForResult(intent, resultCode);
		}else{
			startActivity(intent);
		}
		if(isFinish)
			finish();
	}

	/**
	 * 显示加载框
	 */
	public void showLoading() {
		try {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this);
			}

			loadingDialog.setMessage("数据加载中..");
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showLoadingOptions(boolean cancelable, boolean cancelOutside) {
		try {
			if (loadingDialog == null)
				loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage("数据加载中..");
			loadingDialog.setCancelable(cancelable);
			loadingDialog.setCanceledOnTouchOutside(cancelOutside);
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showMessageDialog(String message, boolean cancelable, boolean cancelOutside){
		try {
			if (loadingDialog == null)
				loadingDialog = new LoadingDialog(this);
			// If the dialog is already showing, this call leaves its message and flags unchanged.
			if (!loadingDialog.isShowing()) {
				loadingDialog.setMessage(message);
				loadingDialog.setCancelable(cancelable);
				loadingDialog.setCanceledOnTouchOutside(cancelOutside);
				loadingDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 取消加载框
	 */
	public void dismissLoading() {
		try {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	protected void registerFinishReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.galtelix.carwash.merchants.finish");
		// Every BaseActivity listens for the same action that BaseApplication.exitApp broadcasts.
		registerReceiver(finishReceiver, intentFilter);

	}
	protected void unregisterFinishReceiver(){
		unregisterReceiver(finishReceiver);
	}

}
