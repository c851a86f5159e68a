/*
 * Receives the camera's autofocus results for the camera activity; the callback ignores both the
 * outcome and the camera.
 */
package com.galtelix.carwash.merchants.main;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
	final MyCameraActivity activity;

	AutoFocusListener(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}
}
