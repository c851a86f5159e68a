package com.galtelix.carwash.merchants.view.SlidingMenu;

/**
 * Told when the user has dragged or flung the content open.
 */
public interface OnOpenedListener {
	void onOpened();
}
