/*
 * Binds orders to list rows, choosing the title, status icon, amount colour and labels from each
 * order's guaranty, service type and status codes. Each bind attaches an OrderItemClickListener
 * that holds the row's order and this adapter, which lends the listener its context and
 * getRemainTime. For status "100" orders getView also creates an OrderCountdown kept per order id,
 * and getRemainTime reads it back when the listener opens the order, so a row must have been bound
 * before its remaining time is meaningful.
 */
package com.dalberen.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.util.OrderCountdown;

import java.util.HashMap;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	
	/**
	 * Package-visible so OrderItemClickListener can start activities and record events with it.
	 */
	Context context;
	private List<OrderBean> orders;
	/**
	 * Maps order id to countdown; entries are only added or replaced in getView and never removed
	 * in this class.
	 */
	private HashMap<String, OrderCountdown> countdowns = new HashMap<String, OrderCountdown>();

	public OrderListAdapter(Context context, List<OrderBean> orders) {
		super();
		this.context = context;
		this.orders = orders;
	}
	
	/**
	 * Seconds left for oid from the countdown getView keeps for it. Returns 0 before its status
	 * "100" row has been bound.
	 */
	public int getRemainTime(String oid) {
		OrderCountdown countdown = countdowns.get(oid);
		if (countdown != null) {
			return countdown.getRemainingSeconds(oid);
		}
		return 0;
	}

	@Override
	public int getCount() {
		return orders == null? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return (orders == null || orders.size() == 0) ? null : orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		
		// New rows inflate order_item and cache its eleven views in an OrderViewHolder.
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			convertView = View.inflate(context, R.layout.order_item, null);
			holder.orderView = (LinearLayout) convertView.findViewById(R.id.order_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.order_name);
			holder.moneyTitleView = (TextView) convertView.findViewById(R.id.order_money_title);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.order_status);
			holder.requestView = (TextView) convertView.findViewById(R.id.order_request);
			holder.timeView = (TextView) convertView.findViewById(R.id.order_time);
			holder.moneyView = (TextView) convertView.findViewById(R.id.order_money);
			holder.moneyLogoView = (TextView) convertView.findViewById(R.id.order_money_logo);
			holder.moneyTypeView = (TextView) convertView.findViewById(R.id.order_money_type);
			holder.contentView = (RelativeLayout) convertView.findViewById(R.id.order_content_view);
			holder.updateView = (RelativeLayout) convertView.findViewById(R.id.order_update_view);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		
		final OrderBean order = orders.get(position);
		
		// With a null order or context nothing below runs and the view is returned as it came.
		if (order != null && context != null) {
			String title = "";
			String guaranty = order.getGuaranty();
			String serviceType = order.getService_type();
			String name;
			String type;
			
			// Guaranty "1" shows the customer name; any other value, null included, shows the
			// order_guaranty_after_cname string. Service type "1" picks the shop label and
			// anything else the visit label, and both fill the two arguments of the
			// order_accept_cname_title format.
			name = "1".equals(guaranty) ? order.getCname() : context.getString(R.string.order_guaranty_after_cname);
			type = "1".equals(serviceType) ? context.getString(R.string.order_service_type_shop) : context.getString(R.string.order_service_type_visit);
			title = String.format(context.getString(R.string.order_accept_cname_title), name, type);
			
			holder.nameView.setText(title);
			
			// status is dereferenced by equals below, so it must not be null; only the "600" check
			// here tolerates null.
			String status = order.getStatus();
			if ("600".equals(status)) {
				holder.moneyTitleView.setText(R.string.order_index_money_income_title);
			} else {
				holder.moneyTitleView.setText(R.string.order_index_money_assess_title);
			}
			
			// Codes not listed here, such as "100", show no icon.
			if (status.equals("200")) {
				holder.statusIcon.setImageResource(R.drawable.order_status_unbook_icon);
			} else if (status.equals("300")) {
				holder.statusIcon.setImageResource(R.drawable.order_status_unserver_icon);
			} else if (status.equals("500") || status.equals("501") || status.equals("400") || status.equals("301")) {
				holder.statusIcon.setImageResource(R.drawable.order_status_uncheck_icon);
			} else if (status.equals("600")) {
				holder.statusIcon.setImageResource(R.drawable.order_status_balanced_icon);
			} else if (status.equals("601")) {
				holder.statusIcon.setImageResource(R.drawable.order_status_canceled_icon);
			} else {
				holder.statusIcon.setImageDrawable(null);
			}
			
			// The same six in-progress codes that get the unbook, unserver or uncheck icons colour
			// the amount and its logo with the theme colour; every other code uses the content
			// colour.
			if (status.equals("200") || status.equals("300") || status.equals("301") || status.equals("400") || status.equals("501") || status.equals("500")) {
				holder.moneyView.setTextColor(context.getResources().getColor(R.color.theme_color));
				holder.moneyLogoView.setTextColor(context.getResources().getColor(R.color.theme_color));
			} else {
				holder.moneyView.setTextColor(context.getResources().getColor(R.color.order_content_color));
				holder.moneyLogoView.setTextColor(context.getResources().getColor(R.color.order_content_color));
			}
			
			// The request line is the order_request_title label, followed by the description when
			// there is one.
			if (!TextUtils.isEmpty(order.getDescription())) {
				holder.requestView.setText(context.getString(R.string.order_request_title) + order.getDescription());
			} else {
				holder.requestView.setText(context.getString(R.string.order_request_title));
			}
			
			// Example: with no service time the line reads the time title, a full-width colon,
			// then the write-time reminder; otherwise the service time follows the colon.
			if (TextUtils.isEmpty(order.getService_time())) {
				holder.timeView.setText(context.getResources().getString(R.string.order_detail_time_title) + "：" + context.getResources().getString(R.string.order_write_time_reminder));
			} else {
				holder.timeView.setText(context.getResources().getString(R.string.order_detail_time_title) + "：" + order.getService_time());
			}
			
			holder.moneyView.setText(order.getMoney());
			if ("1".equals(guaranty) || "600".equals(status)) {
				// 如果是保内单或是已结算的，那么不显示后面那个括号内容。
				holder.moneyTypeView.setVisibility(View.GONE);
			} else {
				// Every other case shows the view again, since the holder may come from a recycled
				// row that hid it.
				holder.moneyTypeView.setVisibility(View.VISIBLE);
			}
			
			// Only a status "100" row builds a countdown, kept under its order id; each bind of
			// that order replaces its own.
			if (status.equals("100")) {
				countdowns.put(order.getOid(), new OrderCountdown(order));
			}
			
			// A fresh listener on each bind ties the tap to this position's order rather than the
			// one a recycled row last showed.
			holder.orderView.setOnClickListener(new OrderItemClickListener(this, order));
			
			// Updated orders get the dark background and show the update view; other orders reset
			// both, because rows are recycled.
			if (order.isUpdate()) {
				holder.contentView.setBackgroundResource(R.color.dark_theme_background_color);
				holder.updateView.setVisibility(View.VISIBLE);
			} else {
				holder.contentView.setBackgroundResource(R.drawable.order_item_bottom_background);
				holder.updateView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
}
