/*
 * Posted by the share popup's constructor through its handler, it plays a 300 ms slide-in on the
 * popup layout. Fill-after keeps the layout at its final position instead of snapping back.
 */
package com.galtelix.carwash.merchants.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galtelix.carwash.merchants.R;

class ShowAnimationRunnable implements Runnable{

	final View view;
	
	final Activity activity;
	
	final SharePopupWindow dialog;
	
	ShowAnimationRunnable(SharePopupWindow dialog, Activity activity, View view){
		this.dialog = dialog;
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void run() {
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in);
		animation.setDuration(300);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
}
