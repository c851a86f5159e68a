/*
 * Passes a click to PwdFixActivity.onClick with the clicked view. DebouncingOnClickListener drops
 * repeat clicks until it re-enables itself on a later main-thread pass.
 */
package com.galtelix.carwash.merchants.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PwdFixBackClickListener extends DebouncingOnClickListener {
	final PwdFixActivity$$ViewBinder binder;
	final PwdFixActivity activity;

	PwdFixBackClickListener(PwdFixActivity$$ViewBinder binder, PwdFixActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick(view);
	}
}
