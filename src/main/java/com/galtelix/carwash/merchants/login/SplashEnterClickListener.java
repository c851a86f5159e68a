/*
 * A Butter Knife click listener that forwards a click to SplashActivity.OnClick, which receives
 * the clicked view and can tell which view was pressed.
 */
package com.galtelix.carwash.merchants.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SplashEnterClickListener extends DebouncingOnClickListener {
    final SplashActivity$$ViewBinder binder;
    final SplashActivity activity;

    SplashEnterClickListener(SplashActivity$$ViewBinder binder, SplashActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // this method runs.
        activity.OnClick(view);
    }
}
