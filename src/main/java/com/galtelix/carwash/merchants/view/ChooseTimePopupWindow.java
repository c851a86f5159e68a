/*
 * A full-screen popup with two cyclic wheels, one for hours and one for minutes, filled from the
 * hour and minute string arrays. The constructor inflates and binds the layout, slides the picker
 * panel in and preselects the given hour and minute. Each wheel change updates that adapter's
 * highlight and the stored text, then tells the listener along with the position from setPosition.
 * Releasing a touch above the bottom bar dismisses it through DismissOnTouchListener.
 */
package com.galtelix.carwash.merchants.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.adapter.StringWheelAdapter;
import com.galtelix.carwash.merchants.view.wheel.OnWheelChangedListener;
import com.galtelix.carwash.merchants.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseTimePopupWindow extends PopupWindow implements OnWheelChangedListener{

    private Context context;
    View contentView;
    @Bind(R.id.line_bottom)
    LinearLayout lineBottom;
    @Bind(R.id.line_choose)
    LinearLayout lineChoose;
    private View chooseView;
    @Bind(R.id.wv_hour)
    WheelView wvHour;
    @Bind(R.id.wv_minute)
    WheelView wvMinute;

    private StringWheelAdapter hourAdapter;
    private StringWheelAdapter minuteAdapter;

    List<String> hours = new ArrayList<>();
    List<String> minutes = new ArrayList<>();

    private String selectedHour;
    private String selectedMinute;
    /**
     * Passed back unchanged with each listener call; it stays 0 until setPosition is called.
     */
    private int position;

    private ChooseTimeListener listener;

    public ChooseTimePopupWindow(Context context, String selectedHour, String selectedMinute) {
        super(context);
        this.context = context;
        this.selectedHour = selectedHour;
        this.selectedMinute = selectedMinute;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_choose_time, null);
        chooseView = contentView.findViewById(R.id.line_choose);
        setContentView(contentView);

        // Binding has to come before initWheels, which uses wvHour and wvMinute.
        ButterKnife.bind(this, contentView);

        // Matching the parent in both directions with the translucent black background dims the
        // whole screen behind the picker.
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.pop_animation);
        this.setBackgroundDrawable(new ColorDrawable(0x64000000));
        contentView.setOnTouchListener(new DismissOnTouchListener(this));

        // The panel slides in over 300 ms and keeps its end position because of setFillAfter;
        // clearing any earlier animation first lets it restart from the beginning.
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        animation.setDuration(300);
        animation.setFillAfter(true);
        chooseView.clearAnimation();
        chooseView.startAnimation(animation);

        initWheels();
    }

    private void initWheels() {
        hours.addAll(Arrays.asList(context.getResources().getStringArray(R.array.hour)));

        minutes.addAll(Arrays.asList(context.getResources().getStringArray(R.array.minute)));

        // indexOf returns -1 when the given text is not an entry of the array, and that -1 is
        // passed on to the wheel and the adapter unchanged.
        int hourIndex = hours.indexOf(selectedHour);
        int minuteIndex = minutes.indexOf(selectedMinute);

        hourAdapter = new StringWheelAdapter(context);
        hourAdapter.addItems(hours);
        wvHour.setViewAdapter(hourAdapter);
        wvHour.setCurrentItem(hourIndex);
        hourAdapter.setSelectedPosition(hourIndex);
        // Five rows are visible; setCyclic lets scrolling wrap from the last entry back to the
        // first.
        wvHour.setVisibleItems(5);
        hourAdapter.setItemIndex(5);
        wvHour.addChangingListener(this);
        wvHour.setCyclic(true);


        minuteAdapter = new StringWheelAdapter(context);
        minuteAdapter.addItems(minutes);
        wvMinute.setViewAdapter(minuteAdapter);
        wvMinute.setCurrentItem(minuteIndex);
        minuteAdapter.setSelectedPosition(minuteIndex);
        wvMinute.setVisibleItems(5);
        wvMinute.addChangingListener(this);
        wvMinute.setCyclic(true);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Both wheels share this listener, so the view id tells which one moved; the new index is
        // looked up in that adapter's items to get the stored text.
        int viewId = wheel.getId();
        switch (viewId){
            case R.id.wv_hour:
                hourAdapter.setSelectedPosition(newValue);
                selectedHour = hourAdapter.items.get(newValue);
                if (listener != null) listener.onHourChanged(selectedHour, position);
                break;
            case R.id.wv_minute:
                minuteAdapter.setSelectedPosition(newValue);
                selectedMinute = minuteAdapter.items.get(newValue);
                if (listener != null) listener.onMinuteChanged(selectedMinute, position);
                break;
        }
    }

    public void setListener(ChooseTimeListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same lookup as initWheels, so text not found in the arrays gives -1.
     */
    public void setCurrentTime(String hour, String minute) {
        int newHourIndex = hours.indexOf(hour);
        int newMinuteIndex = minutes.indexOf(minute);
        wvHour.setCurrentItem(newHourIndex);
        hourAdapter.setSelectedPosition(newHourIndex);
        wvMinute.setCurrentItem(newMinuteIndex);
        minuteAdapter.setSelectedPosition(newMinuteIndex);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
