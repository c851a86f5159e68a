/*
 * Passes a GestureDetector's drags and flings on to its WheelView's dragBy and fling.
 */
package com.galtelix.carwash.merchants.view.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags and flings on a WheelView into scrolling.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on down lets the detector report the scrolls and flings that follow.
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceY is the old y minus the new y, so negating it makes a downward finger movement
		// positive.
		wheel.dragBy(-distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheel.fling((int) velocityY);
		return true;
	}
}
