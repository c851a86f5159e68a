package com.galtelix.carwash.merchants.view;

import android.content.Context;

/**
 * Spinner with a message, shown while a request runs (BaseActivity, BaseFragmentActivity).
 */
public class LoadingDialog extends android.app.ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setProgressStyle(STYLE_SPINNER);
		setIndeterminate(true);
	}
}
