package com.galtelix.carwash.merchants.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;

/**
 * ConfirmDialog that also shows the horizontal progress bar (0-100) and its text line; used for
 * the update download.
 */
public class ProgressDialog extends ConfirmDialog {

	private final ProgressBar progressBar;
	private final TextView progressText;

	public ProgressDialog(Context context) {
		super(context);
		progressBar = (ProgressBar) findViewById(R.id.dialog_progress);
		progressText = (TextView) findViewById(R.id.dialog_progress_text);
		progressBar.setMax(100);
		progressBar.setVisibility(View.VISIBLE);
		progressText.setVisibility(View.VISIBLE);
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public TextView getProgressText() {
		return progressText;
	}
}
