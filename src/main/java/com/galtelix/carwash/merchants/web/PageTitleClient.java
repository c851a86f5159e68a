package com.galtelix.carwash.merchants.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's own title when the caller gave none.
 */
class PageTitleClient extends WebChromeClient {

	final ShareUrlActivity activity;

	PageTitleClient(ShareUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		activity.showPageTitle(title);
	}
}
