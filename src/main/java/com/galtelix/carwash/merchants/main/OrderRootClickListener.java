/*
 * Debounced listener for OrderFragment. The butterknife base drops clicks while its shared
 * re-enable is pending and passes the rest here, and the clicked view goes unchanged to
 * fragment.onClick.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Also identical in routing; every click ends in fragment.onClick.
 */
class OrderRootClickListener extends DebouncingOnClickListener {
    final OrderFragment$$ViewBinder binder;
    final OrderFragment fragment;

    OrderRootClickListener(OrderFragment$$ViewBinder binder, OrderFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
