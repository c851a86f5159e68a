/*
 * Forwards each click on the bound view to ApplyExtractActivity.onClick, after the
 * DebouncingOnClickListener base has ignored repeat clicks arriving before its next frame.
 */
package com.galtelix.carwash.merchants.extract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyExtractSubmitClickListener extends DebouncingOnClickListener {
  private final ApplyExtractActivity$$ViewBinder binder;
  private final ApplyExtractActivity activity;

  ApplyExtractSubmitClickListener(ApplyExtractActivity$$ViewBinder binder,
      ApplyExtractActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is passed on unchanged so that the activity can tell this view apart by its id.
    activity.onClick(view);
  }
}
