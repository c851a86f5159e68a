package com.galtelix.carwash.merchants.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseActivity;
import com.galtelix.carwash.merchants.login.LoginActivity;
import com.galtelix.carwash.merchants.main.MainActivity;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.StringUtils;

/**
 * In-app web page, e.g. the splash advert. Links open inside the page. Closing it sets the request
 * code as the result code; when nothing of the app lies beneath it (the splash has finished), it
 * goes on to the main screen, or to login when nobody is logged in.
 */
public class ShareUrlActivity extends BaseActivity {

	private TextView tvTitle;
	private WebView webView;

	private int type;
	private int requestCode;
	private boolean hasTitle;

	/**
	 * type is the push type the caller carries, passed on when the page continues into the app.
	 * id and urlType describe the link and are kept as extras.
	 */
	public static void start(Activity activity, int type, int id, String url, int urlType, String title, int requestCode) {
		Intent intent = new Intent(activity, ShareUrlActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("id", id);
		intent.putExtra("url", url);
		intent.putExtra("urlType", urlType);
		intent.putExtra("title", title);
		intent.putExtra("requestCode", requestCode);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_url);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", -1);
		requestCode = intent.getIntExtra("requestCode", RESULT_CANCELED);
		initViews(intent.getStringExtra("title"), intent.getStringExtra("url"));
	}

	private void initViews(String title, String url) {
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setVisibility(View.GONE);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		hasTitle = !StringUtils.isEmpty(title);
		if (hasTitle) {
			tvTitle.setText(title);
		}

		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new PageTitleClient(this));
		if (!StringUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	void showPageTitle(String title) {
		if (!hasTitle && title != null) {
			tvTitle.setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			close();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			close();
		}
	}

	private void close() {
		setResult(requestCode);
		if (isTaskRoot()) {
			if (AppState.isLogin) {
				MainActivity.start(this, type, false, -1);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("type", type);
				openActivity(LoginActivity.class, false, bundle, null);
			}
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
