/*
 * Forwards clicks on the bound view to ExtractListActivity.onClick, after
 * DebouncingOnClickListener has filtered out repeat clicks arriving before its next frame.
 */
package com.galtelix.carwash.merchants.extract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExtractListClickListener extends DebouncingOnClickListener {
  private final ExtractListActivity$$ViewBinder binder;
  private final ExtractListActivity activity;

  ExtractListClickListener(ExtractListActivity$$ViewBinder binder, ExtractListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is passed through so that the activity can switch on its id.
    activity.onClick(view);
  }
}
