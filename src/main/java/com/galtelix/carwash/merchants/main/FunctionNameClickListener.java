/*
 * Debounced click listener held by the function fragment's view binder; clicks that pass the
 * debounce are forwarded as they are to the fragment's onClick.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FunctionNameClickListener extends DebouncingOnClickListener {

    final FunctionFragment$$ViewBinder binder;

    final FunctionFragment fragment;

    FunctionNameClickListener(FunctionFragment$$ViewBinder binder, FunctionFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
