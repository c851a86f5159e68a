/*
 * Editor action listener for the InfoCarShopActivity text field. The Go action hides the soft
 * keyboard, submits the edit and reports the action as consumed. Any other action returns false,
 * so the field's default handling still runs.
 */
package com.galtelix.carwash.merchants.info;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {
    final InfoCarShopActivity activity;

    EditorActionHandler(InfoCarShopActivity infocarshopactivity) {
        super();
        activity = infocarshopactivity;
    }

    public boolean onEditorAction(TextView textView, int action, KeyEvent keyevent) {
        boolean handled;
        if (action == EditorInfo.IME_ACTION_GO) {
            // peekDecorView returns null while the window has no decor view; hiding is then
            // skipped, but submit still runs.
            View windowView = activity.getWindow().peekDecorView();
            if (windowView != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(windowView.getWindowToken(), 0);
            }
            activity.submit();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
