/*
 * Shows the car wash's order list in a pull-to-refresh list, filtered by the plate number typed
 * into the search box. Pull down, pull up and refreshList all end in loadOrders, which cancels the
 * previous request and sends the box's text, page and page size to OrderApi, with replies going to
 * requestHandler. pullDown and pullUp record which kind of load is running, and resetList clears
 * them when the tab is hidden. MainActivity calls refreshList and releaseSearchFocus directly.
 */
package com.galtelix.carwash.merchants.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.adapter.OrderAdapter;
import com.galtelix.carwash.merchants.base.BaseFragment;
import com.galtelix.carwash.merchants.http.FlagHolder;
import com.galtelix.carwash.merchants.http.OrderApi;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ToastHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

    private View rootView;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rela_layout)
    RelativeLayout relaLayout;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rela_search)
    RelativeLayout relaSearch;
    @Bind(R.id.view1)
    View view1;

    @Bind(R.id.rela_order)
    LinearLayout relaOrder;



    @Bind(R.id.list)
    PullToRefreshListView list;
    OrderAdapter adapter;
    /**
     * Starts at 1 and is reset to 1 by each pull-down; a pull-up sends the value it holds without
     * changing it.
     */
    int page = 1;
    private int pageSize = 20;
    private FlagHolder orderRequest;
    Handler requestHandler = new OrderListHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // activity comes from BaseFragment, and the cast requires that this fragment be hosted by
        // MainActivity; mainActivity must be set before the first loadOrders.
        mainActivity = (MainActivity) activity;
        rootView = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        tvTitle.setText("订单");
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);

        etCode.setOnEditorActionListener(new OrderEditorActionListener(this));

        etCode.setOnFocusChangeListener(new CodeFocusChangeListener(this));
        etCode.addTextChangedListener(new OrderCodeWatcher(this));

        list.setOnScrollListener(new OrderScrollListener(this, ImageLoader.getInstance(), true,
                true));
        // BOTH enables pulling from the start and from the end, and OnRefreshListener2 reports
        // each to this fragment through its own callback.
        list.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        list.setShowIndicator(false);
        list.setOnRefreshListener(this);
        // 设置PullRefreshListView上提加载时的加载提示
        list.getLoadingLayoutProxy(false, true).setPullLabel("上拉以刷新");
        // 设置PullRefreshListView下拉加载时的加载提示
        list.getLoadingLayoutProxy(true, false).setPullLabel("下拉以刷新");

        adapter = new OrderAdapter(activity);
        list.setAdapter(adapter);

        // Starts the first load. releaseSearchFocus then keeps the search box from taking focus.
        refreshList();
        this.releaseSearchFocus();
    }

    MainActivity mainActivity ;
    public void releaseSearchFocus() {
        etCode.clearFocus();
        list.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreFocus();
    }

    private void restoreFocus() {
        releaseSearchFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseSearchFocus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab ends any spinner and empties the search box, so the next load sends an
        // empty search text unless the user types again.
        if (hidden) {
            resetList();
        } else {
            restoreFocus();
        }
    }

    private void resetList() {
        list.onRefreshComplete();
        list.setMode(PullToRefreshBase.Mode.BOTH);
        // With both flags cleared, the next pull gesture decides the kind of load from scratch.
        pullDown = false;
        pullUp = false;
        etCode.setText("");
    }

    @Override
    @OnClick({R.id.iv_search, R.id.rela_order, R.id.iv_clear})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_search:
                search();
                break;
            case R.id.iv_clear:
                clearSearch();
                break;
            case R.id.rela_order:
                releaseSearchFocus();
                break;
        }
    }

    private void clearSearch() {
        etCode.setText("");
    }

    boolean searchPending;
    final void search() {
        // An empty box only shows a toast asking for a plate number, and no request is sent.
        if (StringUtils.isEmpty(etCode.getText().toString())) ToastHelper.show(activity, "请输入搜索的车牌号", Toast.LENGTH_SHORT);
        else {
            // The text needs no extra step, because loadOrders always sends the box's current
            // content.
            searchPending = true;
            refreshList();
        }
    }

    boolean pullDown, pullUp;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // The kind of load is chosen by pullDown, not by which callback fired; this sets pullDown
        // and then reuses the pull-up path.
        pullDown = true;
        onPullUpToRefresh(list);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // For example, refreshList on a new fragment sets pullDown, so this branch resets page to
        // 1 and allows only pull-from-start while loading. A pull-up while pullDown is still true
        // takes this same branch, so pullDown must be cleared before a next-page load.
        if (pullDown) {
            pullUp = false;
            page = 1;
            list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullUp = true;
            list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        loadOrders();
    }

    private void loadOrders() {
        // The previous request is cancelled before being replaced, so orderRequest always refers to
        // the newest one.
        if (orderRequest != null) {
            orderRequest.cancel();
        }
        // Page and size go out as strings; the first load sends page "1" and pageSize "20".
        orderRequest = OrderApi.getInstance().getOrderList(AppState.getUser().getCar_wash_id(),
                etCode.getText().toString(), page + "", pageSize + "", "0", requestHandler);
        // The request is also added to the activity's httpRequests.
        mainActivity.httpRequests.add(orderRequest);
    }

    /**
     * Shows the spinner and reloads from page 1. The library's setRefreshing only shows the
     * spinner; it calls no refresh listener, so the load is started here.
     */
    public void refreshList() {
        list.setRefreshing();
        onPullDownToRefresh(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
