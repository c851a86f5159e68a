package com.galtelix.carwash.merchants.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.util.AppConfig2;

public class ShareActivity extends BaseSwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.tv_left).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("告诉好友");
		// The title-bar right button is hidden on this screen.
		findViewById(R.id.tv_right).setVisibility(View.GONE);
		findViewById(2131361902).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (!AppConfig2.isFastClick(500)) {
			// Clicks within 500 ms of the previous one are ignored.
			switch (view.getId()) {
			case R.id.tv_left:
				onBackPressed();
				break;
			}
		}
	}
}
