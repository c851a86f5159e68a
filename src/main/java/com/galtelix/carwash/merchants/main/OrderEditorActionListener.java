/*
 * Runs the order search when the keyboard's search action fires: it hides the keyboard through the
 * main activity, then calls the fragment's search.
 */
package com.galtelix.carwash.merchants.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class OrderEditorActionListener implements TextView.OnEditorActionListener {
    final OrderFragment fragment;

    OrderEditorActionListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.mainActivity.hideKeyboard();
            fragment.search();
            handled = true;
        }
        // Any other action returns false, so the text view applies its default handling for it.
        return handled;
    }
}
