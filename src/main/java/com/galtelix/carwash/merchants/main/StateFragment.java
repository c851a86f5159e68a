/*
 * Loads the car wash's service statistics through ApiClient and shows the balance and withdrawable
 * amount plus per-service counts and sums for today, this month and in total. Requests start on
 * view creation, whenever the fragment is shown again, and after a successful withdrawal result.
 * Replies go to a StateInfoHandler built around this fragment. A withdrawal tap is checked against
 * MainActivity's bank cards and the cached stationService amount before ApplyExtractActivity
 * opens, and problems show a red ConfirmDialog instead.
 */
package com.galtelix.carwash.merchants.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseFragment;
import com.galtelix.carwash.merchants.bean.Station;
import com.galtelix.carwash.merchants.bean.StationService;
import com.galtelix.carwash.merchants.extract.ApplyExtractActivity;
import com.galtelix.carwash.merchants.extract.ExtractListActivity;
import com.galtelix.carwash.merchants.http.ApiClient;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.DoubleUtil;
import com.galtelix.carwash.merchants.view.ConfirmDialog;
import com.galtelix.carwash.merchants.view.ToastHelper;

import java.util.List;

public class StateFragment extends BaseFragment {

    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.relaLayout)
    RelativeLayout relaLayout;
    @Bind(R.id.tv_yue)
    TextView tvYue;
    @Bind(R.id.tv_extract)
    TextView tvExtract;
    @Bind(R.id.tv_apply_extract)
    TextView tvApplyExtract;
    @Bind(R.id.tv_today_earnings)
    TextView tvTodayEarnings;
    @Bind(R.id.line_today_count)
    LinearLayout lineTodayCount;
    @Bind(R.id.tv_month_earnings)
    TextView tvMonthEarnings;
    @Bind(R.id.line_month_count)
    LinearLayout lineMonthCount;
    @Bind(R.id.tv_total_earnings)
    TextView tvTotalEarnings;
    @Bind(R.id.line_total_count)
    LinearLayout lineTotalCount;
    @Bind(R.id.line_content)
    LinearLayout lineContent;

    /**
     * Cached statistics read by onClick; while it is null, a withdrawal tap that passes the
     * bank-card check does nothing.
     */
    StationService stationService;

    /**
     * Created by the field initializer, so it exists before onCreateView issues the first request;
     * it keeps a reference to this fragment.
     */
    private Handler handler = new StateInfoHandler(this);

    private MainActivity mainActivity;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_state, container, false);
        // The cast assumes the host is MainActivity and throws otherwise; onClick later reads its
        // bankCards.
        mainActivity = (MainActivity) activity;
        ButterKnife.bind(this, rootView);

        // Order matters: views are bound first so setupViews can use them, then loading is shown,
        // then the request starts whose reply fills them.
        setupViews();
        showLoading();
        refreshData();
        return rootView;
    }


    /**
     * Each call sends a new request keyed by the logged-in user's car wash id; nothing here
     * cancels an earlier one, so overlapping calls each reply to the handler.
     */
    public void refreshData() {
        ApiClient.getInstance().getStationServices(AppState.getUser().getCar_wash_id(), handler);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    private void setupViews() {
        tvTitle.setText("经营状况");
        tvLeft.setVisibility(View.GONE);
        tvRight.setText("提现明细");
        // StateLayoutListener receives this fragment; a global layout listener fires on every
        // layout pass of the tree until it is removed.
        lineContent.getViewTreeObserver().addOnGlobalLayoutListener(new StateLayoutListener(this));
    }

    protected void showStationStats(StationService stationService) {
        // Once the view is destroyed its bound fields are null, and there is nothing to show.
        if (tvYue == null) return;
        // Both amounts are formatted by DoubleUtil.parsePrice and given the 元 suffix.
        tvYue.setText(DoubleUtil.parsePrice(stationService.getAccount_remainder()) + "元");
        tvExtract.setText(DoubleUtil.parsePrice(stationService.getAccount_amount()) + "元");
        // The three periods share fillStationList, each pairing its list with its own row
        // container and total text.
        fillStationList(stationService.getToday_count(), lineTodayCount, tvTodayEarnings);
        fillStationList(stationService.getMonth_count(), lineMonthCount, tvMonthEarnings);
        fillStationList(stationService.getTotal_count(), lineTotalCount, tvTotalEarnings);
    }

    /**
     * Rebuilds one period: empties the container, inflates one item_state row per station, and
     * writes the running total of all_sum to tvAllSum. An empty list leaves the container empty
     * and the total formatted from 0. A null list is not allowed, since size() is called on it.
     */
    public void fillStationList(List<Station> list, LinearLayout container, TextView tvAllSum) {
        container.removeAllViews();
        double daySum = 0;
        for (int i = 0; i < list.size(); i++) {
            // Inflating with a null parent means the row gets default layout params from addView
            // rather than the item layout's root attributes.
            View stationView = View.inflate(activity, R.layout.item_state, null);
            TextView tvStation = (TextView) stationView.findViewById(R.id.tv_station);
            TextView tvCount = (TextView) stationView.findViewById(R.id.tv_count);
            TextView tvSment = (TextView) stationView.findViewById(R.id.tv_sment);
            View line = stationView.findViewById(R.id.line_);
            // The divider is hidden only on the last row: with three stations, rows 0 and 1 show
            // it and row 2 does not.
            line.setVisibility(i == list.size() - 1 ? View.GONE : View.VISIBLE);
            Station station = list.get(i);
            tvStation.setText(station.getService_name());
            tvCount.setText(station.getAll_count() + "次");
            double all_sum = station.getAll_sum();
            // The total is accumulated with DoubleUtil.add rather than plain +, starting from 0
            // and folding in each row's all_sum.
            daySum = DoubleUtil.add(daySum, all_sum);
            tvSment.setText(DoubleUtil.parsePrice(all_sum) + "元");
            container.addView(stationView);
        }
        tvAllSum.setText(DoubleUtil.parsePrice(daySum) + "元");
    }

    @Override
    @OnClick({R.id.tv_apply_extract, R.id.tv_right})
    public void onClick(View v) {

        // A tap that AppState.isFastClick(500) flags as a repeat is dropped before either action
        // runs.
        if (AppState.isFastClick(500)) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_apply_extract:  //申请提现
                // A null or empty card list blocks withdrawal with the error dialog; otherwise the
                // first card, index 0, is the one passed on.
                if (mainActivity.bankCards == null || mainActivity.bankCards.size() < 1) {
                    showErrorDialog("您还没有绑定银行卡");
                } else {
                    if (stationService != null) {
                        // Below zero shows the error dialog, exactly zero shows a short toast, and
                        // only a positive amount reaches ApplyExtractActivity; for example 0
                        // toasts and stops, while 12.5 opens the screen.
                        if (stationService.getAccount_amount() < 0) {
                            showErrorDialog("金额异常");
                            return;
                        } else if (stationService.getAccount_amount() == 0) {
                            ToastHelper.show(activity, "您的可提现金额不足", Toast.LENGTH_SHORT);
                            return;
                        }
                        // 46 is passed along, and onActivityResult reloads on a result code of 46,
                        // so the figures refresh only when the started screen returns that code
                        // with success set.
                        ApplyExtractActivity.start(activity, stationService, mainActivity.bankCards.get(0), 46);
                    }
                }
                break;
            case R.id.tv_right://提现明细
                ExtractListActivity.start(activity, -1, 47);
                break;
        }
    }

    /**
     * Builds a dialog with red title and message, appends a fixed line after a newline to the
     * message, and gives both buttons listeners that receive this fragment and the dialog.
     */
    public void showErrorDialog(String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitleColor(activity.getResources().getColor(R.color.far_red));
        confirmDialog.setMessageColor(activity.getResources().getColor(R.color.far_red));
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setMessage(message + "\n请联系客服", true);
        confirmDialog.setPositiveButton("联系客服", new StateCallListener(this, confirmDialog), false);
        confirmDialog.setNegativeButton("取消", new StateCancelListener(this, confirmDialog));
        confirmDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, not requestCode: code 46 with a true "success" extra shows
        // loading and reloads, while a null intent, a false extra or any other code leaves the
        // figures unchanged.
        switch (resultCode) {
            case 46:
                if (data != null) {
                    boolean success = data.getBooleanExtra("success", false);
                    if (success) {
                        showLoading();
                        refreshData();
                    }
                }
                break;
        }
    }
}
