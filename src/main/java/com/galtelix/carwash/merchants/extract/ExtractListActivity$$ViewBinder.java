/*
 * Binds ExtractListActivity's header views and pull-to-refresh list by resource id. It routes
 * clicks on the left header view through ExtractListClickListener to the activity's onClick, and
 * unbind clears every field that bind set.
 */
package com.galtelix.carwash.merchants.extract;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ExtractListActivity$$ViewBinder<T extends com.galtelix.carwash.merchants.extract.ExtractListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // each bound view here must exist in it.
    view = finder.findRequiredView(source, 2131362160, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = finder.castView(view, 2131362160, "field 'tvLeft'");
    // Only tvLeft gets a click listener, and that listener calls back into the target's onClick.
    view.setOnClickListener(new ExtractListClickListener(this, target));
    target.tvTitle = finder.castView(finder.findRequiredView(source, 2131361928, "field 'tvTitle'"), 2131361928, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, 2131362161, "field 'tvRight'"), 2131362161, "field 'tvRight'");
    target.relaLayout = finder.castView(finder.findRequiredView(source, 2131362162, "field 'relaLayout'"), 2131362162, "field 'relaLayout'");
    target.list = finder.castView(finder.findRequiredView(source, 2131361844, "field 'list'"), 2131361844, "field 'list'");
  }

  /**
   * Nulling each field means the activity no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relaLayout = null;
    target.list = null;
  }
}
