/*
 * Edits a car shop's business hours and its open flag. initViews fills the start and end hour and
 * minute labels from the shop's colon-separated strings, falling back to 08:30 and 17:30, and sets
 * the opening toggle from if_opening. Tapping the start or end row opens one shared
 * ChooseTimePopupWindow; its callbacks write into the labels by position, 0 for start and 1 for
 * end. Commit compares the parsed start and end, then sends the whole shop with the new hours and
 * open state through ApiClient. TimeSaveHandler applies the new values to the shop and returns it
 * as the result.
 */
package com.galtelix.carwash.merchants.info;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseSwipeBackActivity;
import com.galtelix.carwash.merchants.bean.CarShop;
import com.galtelix.carwash.merchants.http.ApiClient;
import com.galtelix.carwash.merchants.util.AppState;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.galtelix.carwash.merchants.util.StringUtils;
import com.galtelix.carwash.merchants.view.ChooseTimeListener;
import com.galtelix.carwash.merchants.view.ChooseTimePopupWindow;
import com.galtelix.carwash.merchants.view.ToastHelper;
import com.galtelix.carwash.merchants.view.togglebutton.ToggleButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeActivity extends BaseSwipeBackActivity implements ChooseTimeListener {

    /**
     * These view fields are assigned by TimeActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.relaLayout)
    RelativeLayout relaLayout;
    @Bind(R.id.lineFrom)
    LinearLayout lineFrom;
    @Bind(R.id.lineTo)
    LinearLayout lineTo;

    @Bind(R.id.tvOpen)
    TextView tvOpen;
    @Bind(R.id.tbCheck)
    ToggleButton tbCheck;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.tvFromHour)
    TextView tvFromHour;
    @Bind(R.id.tvFromMinitu)
    TextView tvFromMinitu;
    @Bind(R.id.tvToHour)
    TextView tvToHour;
    @Bind(R.id.tvToMinute)
    TextView tvToMinute;
    @Bind(R.id.lineActivity)
    LinearLayout lineActivity;

    /**
     * Receives the reply to the save request. TimeSaveHandler reads the time labels, openState and
     * carShop from this activity.
     */
    private Handler handler = new TimeSaveHandler(this);
    /**
     * Created on first use and shared by both rows; its position decides which labels the
     * callbacks update.
     */
    private ChooseTimePopupWindow timePopup;
    /**
     * Is 1 when the shop is marked open and 0 otherwise. It is set in initViews and by
     * OpeningToggleListener, and sent as text in the save request.
     */
    int openState;
    CarShop carShop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout, and initViews needs the bound fields.
        ButterKnife.bind(this);

        carShop = (CarShop) getIntent().getSerializableExtra("carshop");

        initViews();
    }

    private void initViews() {
        tvRight.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("营业时间");

        String fromHour = "08";
        String fromMinitu = "30";
        // A null string, a missing part after the colon or a non-numeric part throws inside the
        // try, and the default stays shown. If only the minute part fails, the parsed hour is kept
        // with the default minute. For example, "9:05" yields the integers 9 and 5 before
        // formatTwoDigits is applied.
        String businessHoursFrom = carShop.getBusiness_hours_from();
        try {
            String[] from = businessHoursFrom.split(":");
            fromHour = StringUtils.formatTwoDigits(Integer.valueOf(from[0]));
            fromMinitu = StringUtils.formatTwoDigits(Integer.valueOf(from[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }


        tvFromHour.setText(fromHour);
        tvFromMinitu.setText(fromMinitu);

        String toHours = "17";
        String toMinutes = "30";
        // The closing time uses the same parsing and partial fallback, with 17:30 as the default.
        String businessHoursTo = carShop.getBusiness_hours_to();
        try {
            String[] to = businessHoursTo.split(":");
            toHours = StringUtils.formatTwoDigits(Integer.valueOf(to[0]));
            toMinutes = StringUtils.formatTwoDigits(Integer.valueOf(to[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvToHour.setText(toHours);
        tvToMinute.setText(toMinutes);

        // Only the exact string "1" counts as open; null or any other value turns the toggle off.
        if ("1".equals(carShop.getIf_opening())) {
            tbCheck.setToggleOn();
            openState = 1;
        } else {
            tbCheck.setToggleOff();
            openState = 0;
        }
        tbCheck.setOnToggleChanged(new OpeningToggleListener(this));
    }

    @Override
    @OnClick({R.id.tvLeft, R.id.lineFrom, R.id.lineTo, R.id.tvCommit})
    public void onClick(View view) {
        // A click is dropped when AppState.isFastClick(500L) returns true, on top of the
        // debouncing in the binder's listeners.
        if (!AppState.isFastClick(500L)) {
            switch (view.getId()) {

                case R.id.tv_left:
                    onBackPressed();
                    break;

                case R.id.lineFrom:
                    // Position 0 selects the start time, and the picker opens at the current label
                    // values.
                    showTimePicker(tvFromHour.getText().toString(), tvFromMinitu.getText().toString(), 0);
                    break;

                case R.id.lineTo:
                    showTimePicker(tvToHour.getText().toString(), tvToMinute.getText().toString(), 1);
                    break;

                case R.id.tvCommit:
                    try {
                        // Both strings are built from the labels, so "08" and "30" give "08:30".
                        // These exact strings are sent in the request.
                        String from = tvFromHour.getText().toString() + ":" + tvFromMinitu.getText().toString();
                        String to = tvToHour.getText().toString() + ":" + tvToMinute.getText().toString();
                        SimpleDateFormat format = new SimpleDateFormat("HH:ss");

                        Date in = format.parse(from);
                        Date out = format.parse(to);
                        AppLogger.log(format.format(in) + " <- times ->" + format.format(out));
                        // If the parsed end is earlier than or equal to the parsed start, a toast
                        // is shown and nothing is sent.
                        if (out.getTime() < in.getTime()) {
                            ToastHelper.show(activity, "营业开始时间不能晚于营业结束时间", Toast.LENGTH_SHORT);
                        } else if (out.getTime() == in.getTime()) {
                            ToastHelper.show(activity, "营业开始时间不能等于营业结束时间", Toast.LENGTH_SHORT);
                        } else {
                            // Every other shop field is resent as stored; only the hours and the
                            // open state come from this screen.
                            ApiClient.getInstance().carWashManage(
                                    AppState.getUser().getCar_wash_id(),
                                    carShop.getName(),
                                    "",
                                    carShop.getAddress(),
                                    carShop.getPhone(),
                                    carShop.getLongitude(),
                                    carShop.getLatitude(),
                                    from,
                                    to,
                                    "" + openState,
                                    carShop.getIntroduction(),
                                    carShop.getCar_original_price(),
                                    carShop.getCar_member_price(),
                                    carShop.getCar_agreement_price(),
                                    carShop.getSuv_original_price(),
                                    carShop.getSuv_member_price(),
                                    carShop.getSuv_agreement_price(),
                                    "", "", handler);
                        }
                    } catch (ParseException e) {
                        // A label the format cannot parse ends the commit with only a printed
                        // stack trace.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * The popup is built once, with the time of whichever row is tapped first. Each call then
     * resets its position and time before showing it at the bottom centre of lineActivity.
     */
    public void showTimePicker(String hour, String minute, int position) {

        if (timePopup == null) {
            timePopup = new ChooseTimePopupWindow(activity, hour, minute);
            timePopup.setListener(this);
        }
        timePopup.setPosition(position);
        timePopup.setCurrentTime(hour, minute);
        timePopup.showAtLocation(lineActivity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void onHourChanged(String time, int position) {
        // Position 0 updates the start hour and 1 the end hour; any other position is ignored.
        switch (position) {
            case 0:
                tvFromHour.setText(time);
                break;

            case 1:
                tvToHour.setText(time);
                break;
        }

    }

    @Override
    public void onMinuteChanged(String time, int position) {
        // Minutes follow the same rule: 0 updates the start, 1 the end, and anything else is
        // ignored.
        switch (position) {
            case 0:
                tvFromMinitu.setText(time);
                break;

            case 1:
                tvToMinute.setText(time);
                break;
        }
    }

}
