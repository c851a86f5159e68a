/*
 * Shows the text cursor in the fragment's etCode field only while that field has focus, and hides
 * it again when focus leaves.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

class CodeFocusChangeListener implements View.OnFocusChangeListener {
    final OrderFragment fragment;

    CodeFocusChangeListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.etCode.setCursorVisible(true);
        } else {
            fragment.etCode.setCursorVisible(false);
        }
    }
}
