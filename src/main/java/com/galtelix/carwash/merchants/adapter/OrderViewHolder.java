/*
 * Caches the five text views of one order row so OrderAdapter.getView looks each one up only once
 * per inflated row.
 */
package com.galtelix.carwash.merchants.adapter;

import android.widget.TextView;

class OrderViewHolder {
	TextView carNoText;
	TextView phoneText;
	TextView statusText;
	TextView timeText;
	TextView serviceText;
	final OrderAdapter orderAdapter;

	OrderViewHolder(OrderAdapter orderAdapter) {
		this.orderAdapter = orderAdapter;
	}
}
