/*
 * Makes an activity close by swiping. The SlidingMenu from SlidingMenuHelper wraps the content,
 * the behind view is a transparent full-size view, and opening the menu finishes the activity.
 * View, key and saved-state calls pair the base behaviour with the helper's.
 */
package com.galtelix.carwash.merchants.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.view.SlidingMenu.OnOpenedListener;
import com.galtelix.carwash.merchants.view.SlidingMenu.SlidingMenu;
import com.galtelix.carwash.merchants.view.SlidingMenu.app.SlidingMenuHelper;

public class BaseSwipeBackActivity extends BaseActivity implements OnOpenedListener {

    private SlidingMenuHelper slidingHelper;
    private SlidingMenu slidingMenu;

    /**
     * The helper is created and the menu set up before super.onCreate, so any setContentView
     * reached from there finds a helper rather than null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        slidingHelper = new SlidingMenuHelper(this);
        slidingHelper.restoreState(savedInstanceState);
        View v = new View(this);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setBehindContentView(v);
        slidingMenu = getSlidingMenu();
        slidingMenu.setShadowWidth(10);//设置滑动阴影
        slidingMenu.setShadowDrawable(R.drawable.page_menu_shadown);
        slidingMenu.setBehindOffset(0);//设置菜单宽度
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setOnOpenedListener(this);

        slidingMenu.setMode(0);//设置滑动方向
        slidingMenu.setTouchModeAbove(0);
        super.onCreate(savedInstanceState);
    }

    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        slidingHelper.onPostCreate(savedInstanceState);
    }

    /**
     * The activity's own tree is searched first; the helper is asked only when that search finds
     * nothing.
     */
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v != null) return v;
        return slidingHelper.findViewById(id);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        slidingHelper.saveState(outState);
    }

    public void setContentView(int id) {
        // Inflating with a null parent drops the layout root's own params, and the next overload
        // replaces them with MATCH_PARENT both ways.
        setContentView(getLayoutInflater().inflate(id, null));
    }

    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        slidingHelper.attachContentView(v, params);
    }

    public void setBehindContentView(View v) {
        setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        slidingHelper.attachBehindView(v, params);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingHelper.getSlidingMenu();
    }

    /**
     * The helper sees the key first; when it consumes the key, the activity's own handling is
     * skipped.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = slidingHelper.onKeyUp(keyCode, event);
        if (b)
            return b;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onOpened() {
        // Opening the menu means the swipe has moved the content fully aside, so the activity
        // closes.
        finish();
    }

    @Override
    public void finish() {
        // Every close, by swipe or otherwise, plays popup_exit on the leaving screen and no
        // animation on the one appearing.
        super.finish();
        overridePendingTransition(0, R.anim.popup_exit);
    }
}
