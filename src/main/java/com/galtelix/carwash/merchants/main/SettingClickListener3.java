/*
 * Debounced click listener held by the settings fragment's view binder; clicks that survive the
 * debounce are passed with their view to the fragment's onClick.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener3 extends DebouncingOnClickListener {

    final SettingFragment$$ViewBinder binder;

    final SettingFragment fragment;

    SettingClickListener3(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
