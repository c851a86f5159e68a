/*
 * Touch handler that closes the picture picker when a finger lifts above the top of its inner
 * ll_pop layout; it consumes every touch event.
 */
package com.galtelix.carwash.merchants.view;

import android.view.MotionEvent;
import android.view.View;

import com.galtelix.carwash.merchants.R;

/**
 * 图片选取触摸监听器
 * 点击外面用来判断消失
 */
class PickerTouchListener implements View.OnTouchListener {

	final PicturePickerPopup picker;
	
	PickerTouchListener(PicturePickerPopup picker){
		this.picker = picker;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View popuLayout = picker.contentView.findViewById(R.id.ll_pop);
		int height = popuLayout.getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Example: with the layout's top at 800, a release at y 500 dismisses the picker, and
			// a release at y 900 leaves it open.
			if (y < height) {
				picker.dismiss();
			}
		}
		return true;
	}
}
