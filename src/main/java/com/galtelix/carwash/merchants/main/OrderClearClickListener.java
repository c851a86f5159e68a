/*
 * Forwards clicks to the order fragment's onClick through ButterKnife's debouncing base class,
 * which drops a click that arrives before the earlier one has been handled.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderClearClickListener extends DebouncingOnClickListener {
    final OrderFragment$$ViewBinder binder;
    final OrderFragment fragment;

    OrderClearClickListener(OrderFragment$$ViewBinder binder, OrderFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
