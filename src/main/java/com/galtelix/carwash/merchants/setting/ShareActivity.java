/*
 * Share screen: tapping the share button opens a SharePopupWindow at the bottom of the window,
 * created on first use and reused afterwards. Leaving the screen closes the popup and unregisters
 * its receiver.
 */
package com.galtelix.carwash.merchants.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.view.SharePopupWindow;

public class ShareActivity extends BaseSwipeBackActivity {

	/** The share sheet, made on the first tap; its result receiver lives as long as this screen. */
	SharePopupWindow sharePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.tv_left).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("告诉好友");
		findViewById(R.id.tv_right).setVisibility(View.GONE);
		findViewById(R.id.tvShare).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Taps that AppState.isFastClick(500) flags are ignored, so a double tap does not run the
		// share handling twice.
		if (!AppState.isFastClick(500)) {
			switch (view.getId()) {
			case R.id.tv_left:
				onBackPressed();
				break;
			case R.id.tvShare:
				if (sharePopup == null) {
					sharePopup = new SharePopupWindow(this, "ShareActivity");
				}
				sharePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown is needed only if the popup was ever made; both steps run before
		// super.onDestroy.
		if (sharePopup != null) {
			sharePopup.dismiss();
			sharePopup.unregisterShareReceiver();
		}
		super.onDestroy();
	}
}
