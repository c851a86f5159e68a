/*
 * Connects ApplyExtractActivity's view fields to its layout. bind looks up eight views by id in
 * source, casts each into the matching field of target, and gives tv_left and tv_confirm listeners
 * that forward clicks to target.onClick. unbind clears the same eight fields to null, so it
 * belongs after bind and leaves the activity without view references.
 */
package com.galtelix.carwash.merchants.extract;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galtelix.carwash.merchants.R;

public class ApplyExtractActivity$$ViewBinder<T extends com.galtelix.carwash.merchants.extract.ApplyExtractActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists; the description string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rela_layout, "field 'relaLayout'");
    target.relaLayout = finder.castView(view, R.id.rela_layout, "field 'relaLayout'");
    view = finder.findRequiredView(source, R.id.tv_bankcard_type, "field 'tvBankcardType'");
    target.tvBankcardType = finder.castView(view, R.id.tv_bankcard_type, "field 'tvBankcardType'");
    view = finder.findRequiredView(source, R.id.et_extract, "field 'etExtract'");
    target.etExtract = finder.castView(view, R.id.et_extract, "field 'etExtract'");
    view = finder.findRequiredView(source, R.id.tv_bankcard_name, "field 'tvBankcardName'");
    target.tvBankcardName = finder.castView(view, R.id.tv_bankcard_name, "field 'tvBankcardName'");
    // Same pattern as tv_left: a field assignment plus a click forwarder, so both ids reach the
    // single onClick switch.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relaLayout = null;
    target.tvBankcardType = null;
    target.etExtract = null;
    target.tvBankcardName = null;
    target.tvConfirm = null;
  }
}
