/*
 * Base Fragment that keeps its host as a BaseFragmentActivity and passes loading-dialog calls and
 * stats pause and resume to it.
 */
package com.galtelix.carwash.merchants.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.stat.StatService;

public class BaseFragment extends Fragment implements View.OnClickListener{

	public BaseFragmentActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the host is not a BaseFragmentActivity, and
		// activity is null until onCreate runs.
		activity = (BaseFragmentActivity) getActivity();
	}

	@Override
	public void onClick(View v) {
		
	}
	/**
	 * 打开Activity
	 */
	public void openActivity(Class<?> clazz, boolean finishCurrent) {
		// Unlike openActivityForResult, this passes no extras.
		Intent intent = new Intent(activity, clazz);
		startActivity(intent);
		if (finishCurrent) {
			activity.finish();
		}
	}




	/**
	 * 打开Activity并回得请求
	 */
	public void openActivityForResult(final Class<?> clazz, final Bundle bundle, final Integer resultCode) {
		Intent intent = new Intent();
		intent.setClass(activity,clazz);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		if(resultCode != null){
			// Called on the fragment, so the result goes to this fragment's onActivityResult with
			// resultCode as the request code.
			startActivityForResult(intent, resultCode);
		}else{
			startActivity(intent);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if(activity!=null){
			StatService.onResume(activity);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(activity!=null){
			StatService.onPause(activity);
		}
	}

	/**
	 * 显示加载框
	 */
	public void showLoading() {
		// Each of these delegates needs onCreate to have run, because activity is null before
		// that.
		activity.showLoading();
	}
	
	public void showMessageDialog(String message, boolean cancelable, boolean cancelOutside){
		activity.showMessageDialog(message, cancelable, cancelOutside);
	}

	/**
	 * 取消加载框
	 */
	public void dismissLoading() {
		activity.dismissLoading();
	}
}
