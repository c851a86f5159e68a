/*
 * Receives only the clicks its butterknife base lets through. Each clicked view is handed as it is
 * to the OrderFragment given at construction.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes exactly like OrderClearClickListener, so swapping them changes nothing.
 */
class OrderSearchClickListener extends DebouncingOnClickListener {
    final OrderFragment$$ViewBinder binder;
    final OrderFragment fragment;

    OrderSearchClickListener(OrderFragment$$ViewBinder binder, OrderFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
