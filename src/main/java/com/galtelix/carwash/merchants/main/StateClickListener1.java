/*
 * Debounced click listener held by the state fragment's view binder; each click that passes the
 * debounce goes unchanged to the fragment's onClick.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StateClickListener1 extends DebouncingOnClickListener {

    final StateFragment$$ViewBinder binder;

    final StateFragment fragment;

    StateClickListener1(StateFragment$$ViewBinder binder, StateFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
