package com.galtelix.carwash.merchants.view.SlidingMenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galtelix.carwash.merchants.view.SlidingMenu.SlidingMenu;

/**
 * Lets an Activity use a SlidingMenu: the activity hands over its content view and behind view,
 * and onPostCreate puts the content inside the SlidingMenu, which takes the content's place in
 * the window.
 */
public class SlidingMenuHelper {

	private static final String KEY_OPEN = "SlidingMenuHelper.open";

	private final Activity activity;
	private final SlidingMenu slidingMenu;
	private View contentView;
	private ViewGroup.LayoutParams contentParams;
	private boolean restoreOpen;

	public SlidingMenuHelper(Activity activity) {
		this.activity = activity;
		slidingMenu = new SlidingMenu(activity);
	}

	public void restoreState(Bundle savedInstanceState) {
		restoreOpen = savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN, false);
	}

	public void onPostCreate(Bundle savedInstanceState) {
		if (contentView == null || slidingMenu.getParent() != null) {
			return;
		}
		ViewGroup parent = (ViewGroup) contentView.getParent();
		int index = -1;
		ViewGroup.LayoutParams params = contentParams;
		if (parent != null) {
			index = parent.indexOfChild(contentView);
			params = contentView.getLayoutParams();
			parent.removeView(contentView);
		} else {
			parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
		}
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		slidingMenu.setContent(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		parent.addView(slidingMenu, index, params);
		if (restoreOpen) {
			slidingMenu.showMenu(false);
		}
	}

	/** Finds views in the content and behind views, also before onPostCreate. */
	public View findViewById(int id) {
		View v = slidingMenu.findViewById(id);
		if (v == null && contentView != null) {
			v = contentView.findViewById(id);
		}
		return v;
	}

	public void saveState(Bundle outState) {
		outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
	}

	/** Remembers the view the activity set as its content. */
	public void attachContentView(View v, ViewGroup.LayoutParams params) {
		contentView = v;
		contentParams = params;
	}

	public void attachBehindView(View v, ViewGroup.LayoutParams params) {
		slidingMenu.setMenu(v, params);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** BACK closes an open menu; otherwise the key is left to the activity. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent(true);
			return true;
		}
		return false;
	}
}
