package com.galtelix.carwash.merchants.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class SplashActivity$$ViewBinder<T extends com.galtelix.carwash.merchants.login.SplashActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361916, "field 'ivLoading' and method 'OnClick'");
    target.ivLoading = finder.castView(view, 2131361916, "field 'ivLoading'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    target.ivSplash = finder.castView(finder.findRequiredView(source, 2131361915, "field 'ivSplash'"), 2131361915, "field 'ivSplash'");
    view = finder.findRequiredView(source, 2131361917, "field 'tvTurn' and method 'OnClick'");
    target.tvTurn = finder.castView(view, 2131361917, "field 'tvTurn'");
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
