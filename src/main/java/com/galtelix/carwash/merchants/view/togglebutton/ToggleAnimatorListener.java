package com.galtelix.carwash.merchants.view.togglebutton;

import android.animation.ValueAnimator;

/**
 * Moves the spot of a ToggleButton while its flip animation runs.
 */
class ToggleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final ToggleButton button;

	ToggleAnimatorListener(ToggleButton button) {
		this.button = button;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		button.setSpotPosition((Float) animation.getAnimatedValue());
	}
}
