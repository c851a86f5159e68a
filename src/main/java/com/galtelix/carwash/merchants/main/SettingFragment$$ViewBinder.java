/*
 * Binds the settings fragment's views for ButterKnife. bind looks up each required view in the
 * source by its numeric id, casts it to the matching field's type and stores it on the target;
 * unbind sets the same 22 fields back to null. Six row containers also get a debouncing click
 * listener that hands the click to the fragment's onClick, which tells the rows apart by view id.
 * bind must finish before the fragment reads any of these fields, and after unbind all of them are
 * null again.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * The type bound lets one binder fill SettingFragment or any subclass, since it only touches
 * fields declared on SettingFragment.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  /**
   * finder and target are final so the anonymous click listeners below can capture them; source is
   * the object views are searched in, the inflated root view when the fragment binds.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only has to live until the view is cast and, for
    // clickable rows, given its listener.
    View view;
    // findRequiredView throws when the id is absent, quoting the description string, so a layout
    // missing any of these views fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, 2131362160, "field 'tvLeft'");
    // castView infers the target type from the field; a view of another class makes it throw,
    // naming the field in the message.
    target.tvLeft = finder.castView(view, 2131362160, "field 'tvLeft'");
    view = finder.findRequiredView(source, 2131361928, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131361928, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131362161, "field 'tvRight'");
    target.tvRight = finder.castView(view, 2131362161, "field 'tvRight'");
    view = finder.findRequiredView(source, 2131362162, "field 'relaLayout'");
    target.relaLayout = finder.castView(view, 2131362162, "field 'relaLayout'");
    view = finder.findRequiredView(source, 2131361895, "field 'ivPwdFix'");
    target.ivPwdFix = finder.castView(view, 2131361895, "field 'ivPwdFix'");
    view = finder.findRequiredView(source, 2131361896, "field 'tvPwdFix'");
    target.tvPwdFix = finder.castView(view, 2131361896, "field 'tvPwdFix'");
    // The description names both the field and onClick because this one view is stored and also
    // wired for clicks.
    view = finder.findRequiredView(source, 2131361894, "field 'relaPwdFix' and method 'onClick'");
    target.relaPwdFix = finder.castView(view, 2131361894, "field 'relaPwdFix'");
    // The listener goes on the same view just stored, so onClick receives that view and can switch
    // on its id. The fragment also applies its own 500 ms fast-click check on top of this
    // debouncing.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361968, "field 'ivPwdFixSuper'");
    target.ivPwdFixSuper = finder.castView(view, 2131361968, "field 'ivPwdFixSuper'");
    view = finder.findRequiredView(source, 2131361969, "field 'tvPwdFixSuper'");
    target.tvPwdFixSuper = finder.castView(view, 2131361969, "field 'tvPwdFixSuper'");
    // The second password row repeats the pattern: store the row, then route its clicks to
    // onClick.
    view = finder.findRequiredView(source, 2131361967, "field 'relaPwdFixSuper' and method 'onClick'");
    target.relaPwdFixSuper = finder.castView(view, 2131361967, "field 'relaPwdFixSuper'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361898, "field 'ivFeedback'");
    target.ivFeedback = finder.castView(view, 2131361898, "field 'ivFeedback'");
    view = finder.findRequiredView(source, 2131361899, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, 2131361899, "field 'tvFeedback'");
    // The feedback, share, logout and CarShopCommit rows below follow the same store-then-listen
    // order, each with its own listener instance.
    view = finder.findRequiredView(source, 2131361897, "field 'relaFeedback' and method 'onClick'");
    target.relaFeedback = finder.castView(view, 2131361897, "field 'relaFeedback'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361901, "field 'ivShare'");
    target.ivShare = finder.castView(view, 2131361901, "field 'ivShare'");
    view = finder.findRequiredView(source, 2131361902, "field 'tvShare'");
    target.tvShare = finder.castView(view, 2131361902, "field 'tvShare'");
    view = finder.findRequiredView(source, 2131361900, "field 'relaShare' and method 'onClick'");
    target.relaShare = finder.castView(view, 2131361900, "field 'relaShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361904, "field 'ivLogout'");
    target.ivLogout = finder.castView(view, 2131361904, "field 'ivLogout'");
    view = finder.findRequiredView(source, 2131361905, "field 'tvLogout'");
    target.tvLogout = finder.castView(view, 2131361905, "field 'tvLogout'");
    view = finder.findRequiredView(source, 2131361903, "field 'relaLogout' and method 'onClick'");
    target.relaLogout = finder.castView(view, 2131361903, "field 'relaLogout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131361907, "field 'ivCarShopCommit'");
    target.ivCarShopCommit = finder.castView(view, 2131361907, "field 'ivCarShopCommit'");
    view = finder.findRequiredView(source, 2131361908, "field 'tvCarShopCommit'");
    target.tvCarShopCommit = finder.castView(view, 2131361908, "field 'tvCarShopCommit'");
    view = finder.findRequiredView(source, 2131361906, "field 'relaCarShopCommit' and method 'onClick'");
    target.relaCarShopCommit = finder.castView(view, 2131361906, "field 'relaCarShopCommit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the 22 fields bind assigned; the click listeners are not removed and stay on
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.relaLayout = null;
    target.ivPwdFix = null;
    target.tvPwdFix = null;
    target.relaPwdFix = null;
    target.ivPwdFixSuper = null;
    target.tvPwdFixSuper = null;
    target.relaPwdFixSuper = null;
    target.ivFeedback = null;
    target.tvFeedback = null;
    target.relaFeedback = null;
    target.ivShare = null;
    target.tvShare = null;
    target.relaShare = null;
    target.ivLogout = null;
    target.tvLogout = null;
    target.relaLogout = null;
    target.ivCarShopCommit = null;
    target.tvCarShopCommit = null;
    target.relaCarShopCommit = null;
  }
}
