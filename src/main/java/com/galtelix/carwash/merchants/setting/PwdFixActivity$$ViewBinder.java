/*
 * Binds PwdFixActivity's views for ButterKnife: bind looks up nine required views in the given
 * source, casts each into its field on the target, and attaches click listeners to three of them;
 * unbind clears the same nine fields.
 */
package com.galtelix.carwash.merchants.setting;

import android.view.View;

import butterknife.ButterKnife;

@SuppressWarnings("unchecked")
public class PwdFixActivity$$ViewBinder<T extends PwdFixActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the view is absent, so a layout
    // missing any of these ids stops binding.
    view = finder.findRequiredView(source, 2131362160, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = finder.castView(view, 2131362160, "field 'tvLeft'");
    // The listeners go on tvLeft, ivPwd and tvConfirm, the same three ids listed in the activity's
    // @OnClick.
    view.setOnClickListener(new PwdFixBackClickListener(this, target));
    view = finder.findRequiredView(source, 2131361928, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131361928, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131362161, "field 'tvRight'");
    target.tvRight = finder.castView(view, 2131362161, "field 'tvRight'");
    view = finder.findRequiredView(source, 2131362162, "field 'relaLayout'");
    target.relaLayout = finder.castView(view, 2131362162, "field 'relaLayout'");
    view = finder.findRequiredView(source, 2131361885, "field 'linePhone'");
    target.linePhone = finder.castView(view, 2131361885, "field 'linePhone'");
    view = finder.findRequiredView(source, 2131361893, "field 'etPwdOld'");
    target.etPwdOld = finder.castView(view, 2131361893, "field 'etPwdOld'");
    view = finder.findRequiredView(source, 2131361892, "field 'etPwdNew'");
    target.etPwdNew = finder.castView(view, 2131361892, "field 'etPwdNew'");
    view = finder.findRequiredView(source, 2131361868, "field 'ivPwd' and method 'onClick'");
    target.ivPwd = finder.castView(view, 2131361868, "field 'ivPwd'");
    view.setOnClickListener(new PwdFixShowPwdClickListener(this, target));
    view = finder.findRequiredView(source, 2131361816, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, 2131361816, "field 'tvConfirm'");
    view.setOnClickListener(new PwdFixSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.tvLeft = null;

    target.tvTitle = null;

    target.tvRight = null;

    target.relaLayout = null;

    target.linePhone = null;

    target.etPwdOld = null;

    target.etPwdNew = null;

    target.ivPwd = null;

    target.tvConfirm = null;
  }
}
