package com.galtelix.carwash.merchants.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base drops rapid repeat taps; the view passed to OnClick tells the buttons apart.
 */
class SplashSkipClickListener extends DebouncingOnClickListener {
    final SplashActivity$$ViewBinder binder;
    final SplashActivity activity;

    SplashSkipClickListener(SplashActivity$$ViewBinder binder, SplashActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.OnClick(view);
    }
}
