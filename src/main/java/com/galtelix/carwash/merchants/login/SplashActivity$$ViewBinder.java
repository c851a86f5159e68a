/*
 * Connects SplashActivity's three bound fields to their views and routes clicks on iv_loading and
 * tv_turn to SplashActivity.OnClick. bind looks each id up with findRequiredView and casts the
 * view to the field's type; the description string names the field in the error raised when the
 * view is absent. unbind only nulls the fields and leaves the click listeners on the views.
 */
package com.galtelix.carwash.merchants.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galtelix.carwash.merchants.R;

public class SplashActivity$$ViewBinder<T extends com.galtelix.carwash.merchants.login.SplashActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading' and method 'OnClick'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // finished the previous one, on top of the 500 ms check inside OnClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // ivSplash gets no listener, so it needs only the field binding.
    target.ivSplash = finder.castView(finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'"), R.id.iv_splash, "field 'ivSplash'");
    view = finder.findRequiredView(source, R.id.tv_turn, "field 'tvTurn' and method 'OnClick'");
    target.tvTurn = finder.castView(view, R.id.tv_turn, "field 'tvTurn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivLoading = null;
    target.ivSplash = null;
    target.tvTurn = null;
  }
}
