/*
 * Fills the four @Bind fields of ChooseTimePopupWindow from its inflated layout, and clears them
 * again. The popup's constructor starts bind through ButterKnife.bind(this, contentView).
 */
package com.galtelix.carwash.merchants.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.view.wheel.WheelView;

public class ChooseTimePopupWindow$$ViewBinder<T extends com.galtelix.carwash.merchants.view.ChooseTimePopupWindow> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from source, and
    // castView checks the view's type, so a layout without any one of these ids fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = finder.castView(view, R.id.line_bottom, "field 'lineBottom'");
    view = finder.findRequiredView(source, R.id.line_choose, "field 'lineChoose'");
    target.lineChoose = finder.castView(view, R.id.line_choose, "field 'lineChoose'");
    view = finder.findRequiredView(source, R.id.wv_hour, "field 'wvHour'");
    target.wvHour = finder.castView(view, R.id.wv_hour, "field 'wvHour'");
    view = finder.findRequiredView(source, R.id.wv_minute, "field 'wvMinute'");
    target.wvMinute = finder.castView(view, R.id.wv_minute, "field 'wvMinute'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the popup's view fields are null and must not be used.
    target.lineBottom = null;
    target.lineChoose = null;
    target.wvHour = null;
    target.wvMinute = null;
  }
}
