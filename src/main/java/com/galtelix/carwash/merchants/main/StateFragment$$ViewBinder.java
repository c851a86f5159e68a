/*
 * Binds the business-state fragment's views for ButterKnife. bind finds each required view by
 * numeric id in the source, casts it to the field's type and assigns it; unbind sets the same 14
 * fields back to null. Only tvRight and tvApplyExtract get click listeners, and both forward to
 * the fragment's onClick through a debouncing listener. The fragment reads these fields from
 * setupViews onward, so bind must complete first.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class StateFragment$$ViewBinder<T extends StateFragment> implements ViewBinder<T> {
  /**
   * finder and target are final so the anonymous listeners can capture them; the source is the
   * fragment's inflated root view.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362160, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, 2131362160, "field 'tvLeft'");
    view = finder.findRequiredView(source, 2131361928, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131361928, "field 'tvTitle'");
    // Here tvRight is stored and also wired to onClick, matching the fragment's tv_right case.
    view = finder.findRequiredView(source, 2131362161, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, 2131362161, "field 'tvRight'");
    // Debouncing drops a second click that arrives before the first has been handled, on top of
    // the fragment's own fast-click check.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131362162, "field 'relaLayout'");
    target.relaLayout = finder.castView(view, 2131362162, "field 'relaLayout'");
    view = finder.findRequiredView(source, 2131361970, "field 'tvYue'");
    target.tvYue = finder.castView(view, 2131361970, "field 'tvYue'");
    view = finder.findRequiredView(source, 2131361971, "field 'tvExtract'");
    target.tvExtract = finder.castView(view, 2131361971, "field 'tvExtract'");
    // tvApplyExtract is the second of the two clickable views; onClick tells it apart from tvRight
    // by id.
    view = finder.findRequiredView(source, 2131361972, "field 'tvApplyExtract' and method 'onClick'");
    target.tvApplyExtract = finder.castView(view, 2131361972, "field 'tvApplyExtract'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361974, "field 'tvTodayEarnings'");
    target.tvTodayEarnings = finder.castView(view, 2131361974, "field 'tvTodayEarnings'");
    // The line*Count fields are containers whose rows the fragment rebuilds on each refresh, so
    // only the containers themselves are bound.
    view = finder.findRequiredView(source, 2131361975, "field 'lineTodayCount'");
    target.lineTodayCount = finder.castView(view, 2131361975, "field 'lineTodayCount'");
    view = finder.findRequiredView(source, 2131361976, "field 'tvMonthEarnings'");
    target.tvMonthEarnings = finder.castView(view, 2131361976, "field 'tvMonthEarnings'");
    view = finder.findRequiredView(source, 2131361977, "field 'lineMonthCount'");
    target.lineMonthCount = finder.castView(view, 2131361977, "field 'lineMonthCount'");
    view = finder.findRequiredView(source, 2131361978, "field 'tvTotalEarnings'");
    target.tvTotalEarnings = finder.castView(view, 2131361978, "field 'tvTotalEarnings'");
    view = finder.findRequiredView(source, 2131361979, "field 'lineTotalCount'");
    target.lineTotalCount = finder.castView(view, 2131361979, "field 'lineTotalCount'");
    // lineContent is bound last; setupViews attaches a global layout listener to it right after
    // binding.
    view = finder.findRequiredView(source, 2131361973, "field 'lineContent'");
    target.lineContent = finder.castView(view, 2131361973, "field 'lineContent'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView; afterwards showStationStats finds tvYue null
   * and returns early.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relaLayout = null;
    target.tvYue = null;
    target.tvExtract = null;
    target.tvApplyExtract = null;
    target.tvTodayEarnings = null;
    target.lineTodayCount = null;
    target.tvMonthEarnings = null;
    target.lineMonthCount = null;
    target.tvTotalEarnings = null;
    target.lineTotalCount = null;
    target.lineContent = null;
  }
}
