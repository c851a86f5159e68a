/*
 * Adapts a growing list of orders to list rows. addOrders appends and refreshes, and clear empties
 * the list. getView fills a recycled row through OrderViewHolder with car type and plate, service
 * type, owner phone, state and creation time.
 */
package com.galtelix.carwash.merchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.bean.Order;
import com.galtelix.carwash.merchants.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private List<Order> orders = new ArrayList<>();

	private Context context;

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}
	
	public OrderAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	public Order getOrder(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		OrderViewHolder viewHolder = null;
		// Views are looked up once per inflated row and cached in the holder, which is set as the
		// tag; recycled rows reuse them.
		if (view == null) {
			viewHolder = new OrderViewHolder(this);
			view = View.inflate(context, R.layout.wash_car_info_list_item, null);
			viewHolder.carNoText = (TextView) view.findViewById(R.id.car_no_text);
			viewHolder.phoneText = (TextView) view.findViewById(R.id.phone_num_text);
			viewHolder.statusText = (TextView) view.findViewById(R.id.tvStatus);
			viewHolder.timeText = (TextView) view.findViewById(R.id.tvTime);
			viewHolder.serviceText = (TextView) view.findViewById(R.id.order_service_text);

			view.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder)view.getTag();
		}
		
		Order order = orders.get(position);
		String strCarNo = order.getCar_no();
		// Car type "1" gets the sedan label and any other value gets the SUV label. A non-empty
		// plate gets a separator after its first two characters, so AB12345 shows as AB·12345.
		// Such a plate must be at least two characters long, or substring throws.
		viewHolder.carNoText.setText(("1".equals(order.getCar_type())?"【轿车】":"【SUV】") +  (StringUtils.isEmpty(strCarNo)?"":strCarNo.substring(0,2) + "·" + strCarNo.substring(2,strCarNo.length())));
		viewHolder.serviceText.setText(1 == order.getOrder_type()?"服务":"");

		// Every branch sets the service line, so a recycled row never keeps the previous order's
		// service. Values 0 to 6 have their own labels; any other value gets the generic label.
		switch (order.getService_type()){
			case 0:
				viewHolder.serviceText.setText("服务类型：洗车");
				break;
			case 1:
				viewHolder.serviceText.setText("服务类型：保养");
				break;
			case 2:
				viewHolder.serviceText.setText("服务类型：划痕");
				break;
			case 3:
				viewHolder.serviceText.setText("服务类型：美容");
				break;
			case 4:
				viewHolder.serviceText.setText("服务类型：救援");
				break;
			case 5:
				viewHolder.serviceText.setText("服务类型：车保姆");
				break;
			case 6:
				viewHolder.serviceText.setText("服务类型：速援");
				break;
			default:
				viewHolder.serviceText.setText("服务类型：车服务");
				break;
		}

		viewHolder.phoneText.setText("车主：" + order.getMember_phone());
		// States -2 to 1 each set text and the same color; state -2 also shows the refunded
		// pay_money amount.
		switch (order.getOrder_state()) {
		case -2:
			viewHolder.statusText.setText("取消成功 已退金额" + order.getPay_money() + "元");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_1));
			break;
		case -1:
			viewHolder.statusText.setText("等待审核");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_1));
			break;
		case 0:
			viewHolder.statusText.setText("已支付...");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_1));
			break;
		case 1:
			viewHolder.statusText.setText("交易完成");
			viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_1));
			break;
		default:
			// A recycled row keeps no status of the order it showed before.
			viewHolder.statusText.setText("");
			break;
		}
		viewHolder.timeText.setText(order.getCreate_time());
		return view;
	}

	public void clear() {
		orders.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends without removing duplicates, so call clear first to replace the list.
	 */
	public void addOrders(List<Order> orders) {
		this.orders.addAll(orders);
		notifyDataSetChanged();
	}
}
