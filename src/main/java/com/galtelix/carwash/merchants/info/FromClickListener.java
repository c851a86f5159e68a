/*
 * Click listener that the TimeActivity view binder sets on the start-time row; each debounced
 * click is passed to the activity's onClick, which opens the picker for position 0.
 */
package com.galtelix.carwash.merchants.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FromClickListener extends DebouncingOnClickListener {
  final TimeActivity$$ViewBinder binder;
  final TimeActivity activity;

  FromClickListener(TimeActivity$$ViewBinder viewBinder, TimeActivity timeActivity) {
    super();
    binder = viewBinder;
    activity = timeActivity;
  }

  public void doClick(View view) {
    activity.onClick(view);
  }
}
