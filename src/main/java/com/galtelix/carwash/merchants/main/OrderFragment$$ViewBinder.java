/*
 * Connects an OrderFragment to its layout. bind finds each view by numeric id in source, casts it
 * to the field's type and stores it, and gives the clear, search and root views click listeners
 * built from this binder and the fragment. unbind sets the same eleven fields back to null, so the
 * fragment holds no views afterwards.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so every one
        // of these views must exist in the layout.
        view = finder.findRequiredView(source, 2131362160, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, 2131362160, "field 'tvLeft'");
        view = finder.findRequiredView(source, 2131361928, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131361928, "field 'tvTitle'");
        view = finder.findRequiredView(source, 2131362161, "field 'tvRight'");
        target.tvRight = finder.castView(view, 2131362161, "field 'tvRight'");
        view = finder.findRequiredView(source, 2131362162, "field 'relaLayout'");
        target.relaLayout = finder.castView(view, 2131362162, "field 'relaLayout'");
        view = finder.findRequiredView(source, 2131361963, "field 'etCode'");
        target.etCode = finder.castView(view, 2131361963, "field 'etCode'");
        view = finder.findRequiredView(source, 2131361965, "field 'ivClear' and method 'onClick'");
        target.ivClear = finder.castView(view, 2131361965, "field 'ivClear'");
        // The listener is set on the view just stored in ivClear; ivSearch and relaOrder get
        // theirs the same way.
        view.setOnClickListener(
                new OrderClearClickListener(this, target));
        view = finder.findRequiredView(source, 2131361964, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = finder.castView(view, 2131361964, "field 'ivSearch'");
        view.setOnClickListener(
                new OrderSearchClickListener(this, target));
        view = finder.findRequiredView(source, 2131361962, "field 'relaSearch'");
        target.relaSearch = finder.castView(view, 2131361962, "field 'relaSearch'");
        view = finder.findRequiredView(source, 2131361966, "field 'view1'");
        // view1 is stored as a plain View, so it needs no cast.
        target.view1 = view;
        view = finder.findRequiredView(source, 2131361844, "field 'list'");
        target.list = finder.castView(view, 2131361844, "field 'list'");
        view = finder.findRequiredView(source, 2131361849, "field 'relaOrder' and method 'onClick'");
        target.relaOrder = finder.castView(view, 2131361849, "field 'relaOrder'");
        view.setOnClickListener(
                new OrderRootClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.relaLayout = null;
        target.etCode = null;
        target.ivClear = null;
        target.ivSearch = null;
        target.relaSearch = null;
        target.view1 = null;
        target.list = null;
        target.relaOrder = null;
    }
}
