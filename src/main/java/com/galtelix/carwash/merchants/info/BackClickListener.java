/*
 * Click listener that the TimeActivity view binder sets on the back view; each debounced click is
 * passed unchanged to the activity's onClick, which acts on the view id.
 */
package com.galtelix.carwash.merchants.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final TimeActivity$$ViewBinder binder;
  final TimeActivity activity;

  BackClickListener(TimeActivity$$ViewBinder viewBinder, TimeActivity timeActivity) {
    super();
    binder = viewBinder;
    activity = timeActivity;
  }

  public void doClick(View view) {
    activity.onClick(view);
  }
}
