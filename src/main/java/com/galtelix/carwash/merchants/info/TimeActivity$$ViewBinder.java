/*
 * ButterKnife view binder for TimeActivity. bind finds each view by numeric id in source, casts it
 * into the matching target field, and gives the back, start, end and commit views debouncing
 * listeners that call target.onClick. unbind clears the same fourteen fields. If a view is absent,
 * findRequiredView fails with the given description, which names the field and, where bound, the
 * method.
 */
package com.galtelix.carwash.merchants.info;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class TimeActivity$$ViewBinder<T extends com.galtelix.carwash.merchants.info.TimeActivity> implements ViewBinder<T> {
  /**
   * The local view is reused for every step: find, cast into the field, then set any listener on
   * that same view before the next lookup.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The back view is required; its clicks reach target.onClick through BackClickListener.
    view = finder.findRequiredView(source, 2131362160, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = finder.castView(view, 2131362160, "field 'tvLeft'");
    view.setOnClickListener(new BackClickListener(this, target));
    view = finder.findRequiredView(source, 2131361928, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131361928, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131362161, "field 'tvRight'");
    target.tvRight = finder.castView(view, 2131362161, "field 'tvRight'");
    view = finder.findRequiredView(source, 2131362162, "field 'relaLayout'");
    target.relaLayout = finder.castView(view, 2131362162, "field 'relaLayout'");
    // The start and end rows get their own listeners, and onClick opens the time picker for
    // position 0 or 1.
    view = finder.findRequiredView(source, 2131361919, "field 'lineFrom' and method 'onClick'");
    target.lineFrom = finder.castView(view, 2131361919, "field 'lineFrom'");
    view.setOnClickListener(new FromClickListener(this, target));
    view = finder.findRequiredView(source, 2131361922, "field 'lineTo' and method 'onClick'");
    target.lineTo = finder.castView(view, 2131361922, "field 'lineTo'");
    view.setOnClickListener(new ToClickListener(this, target));
    // tvOpen and tbCheck are only assigned here; TimeActivity.initViews attaches the toggle
    // listener.
    view = finder.findRequiredView(source, 2131361925, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, 2131361925, "field 'tvOpen'");
    view = finder.findRequiredView(source, 2131361926, "field 'tbCheck'");
    target.tbCheck = finder.castView(view, 2131361926, "field 'tbCheck'");
    view = finder.findRequiredView(source, 2131361818, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, 2131361818, "field 'tvCommit'");
    view.setOnClickListener(new CommitClickListener(this, target));
    // The four time labels are only assigned here. onClick reads them back to build the start and
    // end strings for the save, and TimeSaveHandler reads them again.
    view = finder.findRequiredView(source, 2131361920, "field 'tvFromHour'");
    target.tvFromHour = finder.castView(view, 2131361920, "field 'tvFromHour'");
    view = finder.findRequiredView(source, 2131361921, "field 'tvFromMinitu'");
    target.tvFromMinitu = finder.castView(view, 2131361921, "field 'tvFromMinitu'");
    view = finder.findRequiredView(source, 2131361923, "field 'tvToHour'");
    target.tvToHour = finder.castView(view, 2131361923, "field 'tvToHour'");
    view = finder.findRequiredView(source, 2131361924, "field 'tvToMinute'");
    target.tvToMinute = finder.castView(view, 2131361924, "field 'tvToMinute'");
    view = finder.findRequiredView(source, 2131361918, "field 'lineActivity'");
    target.lineActivity = finder.castView(view, 2131361918, "field 'lineActivity'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target holds no view references
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relaLayout = null;
    target.lineFrom = null;
    target.lineTo = null;
    target.tvOpen = null;
    target.tbCheck = null;
    target.tvCommit = null;
    target.tvFromHour = null;
    target.tvFromMinitu = null;
    target.tvToHour = null;
    target.tvToMinute = null;
    target.lineActivity = null;
  }
}
