/*
 * After each layout pass, adds bottom padding to the state fragment's content area when the
 * content reaches past the height left for it on screen.
 */
package com.galtelix.carwash.merchants.main;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.galtelix.carwash.merchants.base.BaseApplication;
import com.galtelix.carwash.merchants.util.DensityUtil;

class StateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final StateFragment fragment;

    StateLayoutListener(StateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int h = fragment.lineContent.getBottom();
        Rect r = new Rect();
        fragment.lineContent.getHitRect(r);
        //手机屏幕高度
        int screenHeight = BaseApplication.getInstance().getScreenHeight();
        //布局高度
        int contentHeight = screenHeight - DensityUtil.dip2px(fragment.activity, 138 + 40) - BaseApplication.getInstance().getStatusBarHeight();
        if (h > contentHeight) {
            //增加的间距
            int p = DensityUtil.dip2px(fragment.activity, 20) - h + contentHeight;
            if (p > 0) {
                fragment.lineContent.setPadding(0, 0, 0, p);
            }
        }
    }
}
