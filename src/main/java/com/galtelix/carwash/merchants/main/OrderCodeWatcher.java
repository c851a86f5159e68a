/*
 * Reacts to edits of the order code search field. Clearing the field removes its side padding,
 * ends the pending search, hides the clear button and, 300 ms later, reloads the full order list
 * through OrderRefreshRunnable. Any other text runs a search at once, pads both sides of the field
 * and shows the clear button.
 */
package com.galtelix.carwash.merchants.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galtelix.carwash.merchants.util.DensityUtil;
import com.galtelix.carwash.merchants.util.StringUtils;

class OrderCodeWatcher implements TextWatcher {

    final OrderFragment fragment;

    OrderCodeWatcher(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (StringUtils.isEmpty(s)) {
            fragment.etCode.setPadding(0, 0, 0, 0);
            fragment.searchPending = false;
            fragment.ivClear.setVisibility(View.GONE);
            // The reload is posted through the fragment's requestHandler instead of running at
            // once; the runnable reaches the fragment through this watcher.
            fragment.requestHandler.postDelayed(new OrderRefreshRunnable(this), 300);
        } else {
            fragment.search();
            // 35 dp is converted to pixels for the current screen density and used as equal left
            // and right padding.
            int padding = DensityUtil.dip2px(fragment.activity, 35);
            fragment.etCode.setPadding(padding, 0, padding, 0);
            fragment.ivClear.setVisibility(View.VISIBLE);
        }
    }
}
