package com.galtelix.carwash.merchants.view.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a WheelView: each item is the layout itemLayout with getItemText(index) put into its
 * TextView itemTextId (or into the root itself when itemTextId is 0 and the root is a TextView).
 */
public abstract class TextWheelAdapter {

	private final LayoutInflater inflater;
	private final int itemLayout;
	protected int itemTextId;
	private final List<DataSetObserver> observers = new ArrayList<>();

	protected TextWheelAdapter(Context context, int itemLayout, int itemTextId) {
		this.inflater = LayoutInflater.from(context);
		this.itemLayout = itemLayout;
		this.itemTextId = itemTextId;
	}

	public void setItemTextId(int itemTextId) {
		this.itemTextId = itemTextId;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/**
	 * Returns the view of item index, reusing convertView when given, or null for an index out of
	 * range.
	 */
	public View getItemView(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		View view = convertView != null ? convertView : inflater.inflate(itemLayout, parent, false);
		TextView textView = null;
		if (itemTextId != 0) {
			textView = (TextView) view.findViewById(itemTextId);
		} else if (view instanceof TextView) {
			textView = (TextView) view;
		}
		if (textView != null) {
			textView.setText(getItemText(index));
		}
		return view;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	/** Tells the wheels showing this adapter to redraw. */
	public void notifyDataChanged() {
		for (DataSetObserver observer : new ArrayList<>(observers)) {
			observer.onChanged();
		}
	}
}
