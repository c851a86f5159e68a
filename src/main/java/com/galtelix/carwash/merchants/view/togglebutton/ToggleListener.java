package com.galtelix.carwash.merchants.view.togglebutton;

/**
 * Told when the user flips a ToggleButton.
 */
public interface ToggleListener {
	void onToggled(boolean on);
}
