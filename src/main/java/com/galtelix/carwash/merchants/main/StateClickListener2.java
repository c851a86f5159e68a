/*
 * Debounced click listener held by the state fragment's view binder; clicks let through by the
 * debounce are forwarded with their view to onClick.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StateClickListener2 extends DebouncingOnClickListener {

    final StateFragment$$ViewBinder binder;

    final StateFragment fragment;

    StateClickListener2(StateFragment$$ViewBinder binder, StateFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
