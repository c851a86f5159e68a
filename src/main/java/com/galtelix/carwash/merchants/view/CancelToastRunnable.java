package com.galtelix.carwash.merchants.view;

/**
 * Cancels ToastHelper's shared toast, if one has been created yet.
 */
final class CancelToastRunnable implements Runnable {

	@Override
	public void run() {
		if (ToastHelper.toast != null) {
			ToastHelper.toast.cancel();
		}
	}
}
