/*
 * Finds each required view of a withdrawal record row by id and casts it into the matching
 * ExtractAdapter$ViewHolder field. unbind clears the same five fields so the row's views can be
 * released.
 */
package com.galtelix.carwash.merchants.adapter;

import android.view.View;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ExtractAdapter$ViewHolder$$ViewBinder<T extends ExtractAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the row layout, so the layout must contain all
    // five ids; the description string names the field in that failure.
    view = finder.findRequiredView(source, R.id.tvBankcardName, "field 'tvBankcardName'");
    target.tvBankcardName = finder.castView(view, R.id.tvBankcardName, "field 'tvBankcardName'");
    view = finder.findRequiredView(source, R.id.tvExtractPrice, "field 'tvExtractPrice'");
    target.tvExtractPrice = finder.castView(view, R.id.tvExtractPrice, "field 'tvExtractPrice'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Nulls every field that bind sets, so the two methods must list the same views.
   */
  @Override public void unbind(T target) {
    target.tvBankcardName = null;
    target.tvExtractPrice = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.viewLine = null;
  }
}
