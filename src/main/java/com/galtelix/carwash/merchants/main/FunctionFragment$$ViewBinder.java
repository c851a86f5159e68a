/*
 * Connects the views of the fragment_function layout to FunctionFragment's fields and puts click
 * listeners on six row containers (photo, name, address, phone, description, time). bind looks up
 * each id in source, casts the view into the matching target field and, for the rela_ rows,
 * attaches a listener built from this binder and the target. unbind sets every field that bind
 * filled back to null, so bind must run before the fragment uses its views.
 */
package com.galtelix.carwash.merchants.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.galtelix.carwash.merchants.R;

/**
 * The binder is generic over T, so any FunctionFragment subclass can reuse it. It writes the
 * target's package-private fields directly, which only works because it sits in the same package.
 */
public class FunctionFragment$$ViewBinder<T extends FunctionFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView throws with the description string when the id
     * is missing from source. castView then converts the view to the field's declared type and
     * fails with the same kind of message on a class mismatch. The first failure stops binding, so
     * every later field stays null.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // This one local is reused for every lookup. Where a listener is set, it still holds the
        // row container that was just found, which is the same object stored in the rela_ field.
        View view;
        view = finder.findRequiredView(source, R.id.tvLeft, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tvLeft, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.relaLayout, "field 'relaLayout'");
        target.relaLayout = finder.castView(view, R.id.relaLayout, "field 'relaLayout'");
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, R.id.tv_picnum, "field 'tvPicNum'");
        target.tvPicNum = finder.castView(view, R.id.tv_picnum, "field 'tvPicNum'");
        // The description names onClick as well as the field, so an error for a missing id shows
        // that a click handler depends on this view too.
        view = finder.findRequiredView(source, R.id.rela_photo, "field 'relaPhoto' and method 'onClick'");
        target.relaPhoto = finder.castView(view, R.id.rela_photo, "field 'relaPhoto'");
        // The listener goes on the container view itself and receives both this binder and the
        // target fragment. The target is the fragment whose view tree was searched.
        view.setOnClickListener(new FunctionPhotoClickListener(this,target));
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.rela_name, "field 'relaName' and method 'onClick'");
        target.relaName = finder.castView(view, R.id.rela_name, "field 'relaName'");
        view.setOnClickListener(new FunctionNameClickListener(this,target));
        view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
        target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
        view = finder.findRequiredView(source, R.id.rela_addr, "field 'relaAddr' and method 'onClick'");
        target.relaAddr = finder.castView(view, R.id.rela_addr, "field 'relaAddr'");
        view.setOnClickListener(new FunctionAddressClickListener(this,target));
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.rela_phone, "field 'relaPhone' and method 'onClick'");
        target.relaPhone = finder.castView(view, R.id.rela_phone, "field 'relaPhone'");
        view.setOnClickListener(new FunctionPhoneClickListener(this,target));
        view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
        target.desc = finder.castView(view, R.id.desc, "field 'desc'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.rela_desc, "field 'relaDesc' and method 'onClick'");
        target.relaDesc = finder.castView(view, R.id.rela_desc, "field 'relaDesc'");
        view.setOnClickListener(new FunctionDescClickListener(this,target));
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_price_car, "field 'tvPriceCar'");
        target.tvPriceCar = finder.castView(view, R.id.tv_price_car, "field 'tvPriceCar'");
        view = finder.findRequiredView(source, R.id.tv_price_car_num, "field 'tvPriceCarNum'");
        target.tvPriceCarNum = finder.castView(view, R.id.tv_price_car_num, "field 'tvPriceCarNum'");
        view = finder.findRequiredView(source, R.id.tv_price_suv, "field 'tvPriceSuv'");
        target.tvPriceSuv = finder.castView(view, R.id.tv_price_suv, "field 'tvPriceSuv'");
        view = finder.findRequiredView(source, R.id.tv_price_suv_num, "field 'tvPriceSuvNum'");
        target.tvPriceSuvNum = finder.castView(view, R.id.tv_price_suv_num, "field 'tvPriceSuvNum'");
        view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime'");
        target.ivTime = finder.castView(view, R.id.iv_time, "field 'ivTime'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.tv_business_hours_from, "field 'tvBusinessHoursFrom'");
        target.tvBusinessHoursFrom = finder.castView(view, R.id.tv_business_hours_from, "field 'tvBusinessHoursFrom'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_business_hours_to, "field 'tvBusinessHoursTo'");
        target.tvBusinessHoursTo = finder.castView(view, R.id.tv_business_hours_to, "field 'tvBusinessHoursTo'");
        // cbTime is bound but gets no listener here. The only time-related view wired for clicks
        // is the enclosing rela_time row.
        view = finder.findRequiredView(source, R.id.cb_time, "field 'cbTime'");
        target.cbTime = finder.castView(view, R.id.cb_time, "field 'cbTime'");
        view = finder.findRequiredView(source, R.id.rela_time, "field 'relaTime' and method 'onClick'");
        target.relaTime = finder.castView(view, R.id.rela_time, "field 'relaTime'");
        // This is the last of the six listeners. It is attached to rela_time, which
        // FunctionFragment's onClick sends to TimeActivity.
        view.setOnClickListener(new FunctionTimeClickListener(this,target));
        // layout is bound last. A missing layout id would therefore throw only after all 28
        // earlier fields had already been assigned.
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    }

    /**
     * This clears exactly the 29 fields that bind sets, so the fragment no longer holds views from
     * a destroyed hierarchy. Afterwards tvName is null, and FunctionFragment.bindCarShop checks
     * for that before writing.
     */
    @Override
    public void unbind(T target) {
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.relaLayout = null;
        target.ivLogo = null;
        target.tvPicNum = null;
        target.relaPhoto = null;
        target.tvName = null;
        target.relaName = null;
        target.tvAddr = null;
        target.relaAddr = null;
        target.tvPhone = null;
        target.relaPhone = null;
        target.desc = null;
        target.tvDesc = null;
        target.relaDesc = null;
        target.tvPrice = null;
        target.tvPriceCar = null;
        target.tvPriceCarNum = null;
        target.tvPriceSuv = null;
        target.tvPriceSuvNum = null;
        target.ivTime = null;
        target.time = null;
        target.tvBusinessHoursFrom = null;
        target.tvTime = null;
        target.tvBusinessHoursTo = null;
        target.cbTime = null;
        target.relaTime = null;
        target.layout = null;
    }
}
