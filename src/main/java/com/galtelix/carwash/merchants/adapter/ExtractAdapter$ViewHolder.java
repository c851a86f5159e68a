/*
 * Holds the five views of one withdrawal record row. The constructor fills them through Butter
 * Knife, which uses the matching generated binder for these @Bind fields.
 */
package com.galtelix.carwash.merchants.adapter;

import android.view.View;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class ExtractAdapter$ViewHolder {

	@Bind(R.id.tvBankcardName)
	TextView tvBankcardName;

	@Bind(R.id.tvExtractPrice)
	TextView tvExtractPrice;

	@Bind(R.id.tvTime)
	TextView tvTime;

	@Bind(R.id.tvStatus)
	TextView tvStatus;

	@Bind(R.id.viewLine)
	View viewLine;

	ExtractAdapter$ViewHolder(View view) {
		ButterKnife.bind(this, view);
	}
}
