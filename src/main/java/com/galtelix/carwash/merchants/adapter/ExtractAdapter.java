/*
 * Shows withdrawal records through a BaseAdapter. clear and addRecords change the backing list and
 * trigger a refresh. getView binds each record to a recycled row through
 * ExtractAdapter$ViewHolder.
 */
package com.galtelix.carwash.merchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.bean.ExtractRecord;
import com.galtelix.carwash.merchants.util.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录适配器
 */
public class ExtractAdapter extends BaseAdapter {

	private List<ExtractRecord> records = new ArrayList<ExtractRecord>();

	private Context context;
	
	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}
	
	public ExtractAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	public ExtractRecord getRecord(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ExtractAdapter$ViewHolder holder;
		// A new row is inflated only when no recycled view is passed in. The holder is stored as
		// the tag so recycled rows skip the view lookups.
		if (view == null) {
			view = View.inflate(context, R.layout.wallet_list_item, null);
			holder = new ExtractAdapter$ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ExtractAdapter$ViewHolder) view.getTag();
		}

		ExtractRecord extract = records.get(position);
		String bankNo = extract.getBank_no();
		// Shows only the last four characters of the bank number, so bank_no must be non-null and
		// at least four characters long; for 6222021234 the suffix is 1234.
		holder.tvBankcardName.setText(extract.getBank_name() + "(尾号"
				+ bankNo.substring(bankNo.length() - 4, bankNo.length()) + ")");
		holder.tvExtractPrice.setText("-" + DoubleUtil.formatNumber(extract.getExtract_amount(), "##0.##"));
		holder.tvTime.setText(extract.getApply_time());
		// Statuses 1, 2 and 3 each have their own label; every other value falls through to the
		// last label.
		switch (extract.getExtract_status()) {
		case 1:
			holder.tvStatus.setText("申请中");
			break;
		case 2:
			holder.tvStatus.setText("处理中");
			break;
		case 3:
			holder.tvStatus.setText("已完成");
			break;

		default:
			holder.tvStatus.setText("已拒绝");
			break;
		}
		// The divider is hidden under the last row only.
		holder.viewLine.setVisibility(position == records.size() - 1?View.GONE:View.VISIBLE);
		return view;
	}

	public void clear() {
		records.clear();
		notifyDataSetChanged();
	}

	public void addRecords(List<ExtractRecord> records) {
		this.records.addAll(records);
		notifyDataSetChanged();
	}

}
