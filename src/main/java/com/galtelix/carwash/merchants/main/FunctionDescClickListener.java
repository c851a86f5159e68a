/*
 * Debounced click listener held by the function fragment's view binder; each click that passes the
 * debounce goes straight to the fragment's onClick with the clicked view.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FunctionDescClickListener extends DebouncingOnClickListener {

    final FunctionFragment$$ViewBinder binder;

    final FunctionFragment fragment;

    FunctionDescClickListener(FunctionFragment$$ViewBinder binder, FunctionFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
