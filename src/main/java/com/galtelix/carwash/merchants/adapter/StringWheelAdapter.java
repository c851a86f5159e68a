/*
 * Supplies string items to a wheel picker, inflating rows from wheel_list_item with the text in
 * tv_name. Text size depends on a row's distance from selectedPosition. setSelectedPosition and
 * addItems call notifyDataChanged so the rows are rebuilt with new sizes.
 */
package com.galtelix.carwash.merchants.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.util.AppLogger;
import com.galtelix.carwash.merchants.view.wheel.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class StringWheelAdapter
extends TextWheelAdapter {
  /**
   * Index of the centered item; every row is styled relative to it.
   */
  public int selectedPosition = 0;
  private int itemIndex;
  public List<String> items = new ArrayList<>();
  Context context;
  public StringWheelAdapter(Context context) {
    super(context, R.layout.wheel_list_item, 0);
    this.context = context;
    setItemTextId(R.id.tv_name);
  }

  public void addItems(List<String> strings){
      items.addAll(strings);
      notifyDataChanged();
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent)
  {
    View view = super.getItemView(position, convertView, parent);
    view.setId(position);
    if (view != null)
    {
      TextView textView = (TextView)view.findViewById(itemTextId);
      ColorStateList colorStateList = this.context.getResources().getColorStateList(R.color.timepicker_text_color);
      if (colorStateList != null)
        textView.setTextColor(colorStateList);
    AppLogger.log("mSelectPosition = " + selectedPosition + " paramInt = " + position);
      // 离选中项越远，字号越小
      int distance = Math.abs(this.selectedPosition - position);
      switch (distance)
      {
      case 0:
        textView.setSelected(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
        break;
      case 1:
        textView.setSelected(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        break;
      default:
        textView.setSelected(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
      }
      // A distance of items.size()-1 occurs only between the first and last items and is forced to
      // 18sp; with 5 items and selection 0, the last row shows 18sp.
      if(distance == items.size()-1){
          textView.setSelected(false);
          textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
      }
    }
    return view;
  }

  @Override
  protected CharSequence getItemText(int position)
  {
    // Concatenating with an empty string turns a null item into the text null.
    return items.get(position) + "";
  }

  @Override
  public int getItemsCount()
  {
    return items.size();
  }

  public void setSelectedPosition(int position)
  {
    this.selectedPosition = position;
    notifyDataChanged();
  }

  public void setItemIndex(int index)
  {
    this.itemIndex = index;
  }

}
