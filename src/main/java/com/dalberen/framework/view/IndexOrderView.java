/*
 * Shows the order list on the index screen. setData copies the orders from an IndexBean and builds
 * one IndexOrderItemView for each order, skipping those with status "100", then shows the
 * empty-state view when no rows were added. It then opens OrderActivity for the first order whose
 * status is "100", passing that order and its countdown seconds from OrderCountdown. Item clicks
 * arrive through the onOrderItemClickListener callbacks and are forwarded to the
 * OrderUpdateInterface given to setOrderUpdateInterface; if none is set, they are dropped.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalberen.R;
import com.dalberen.framework.bean.IndexBean;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.util.OrderCountdown;
import com.dalberen.order.OrderActivity;

import java.util.ArrayList;

public class IndexOrderView extends RelativeLayout implements
		IndexOrderItemView.onOrderItemClickListener {

	private IndexNoOrderView noOrderView;
	private LinearLayout orderListView;
	private ArrayList<OrderBean> orders;
	private OrderUpdateInterface updateInterface;
	/**
	 * Replaced each time setData finds a status "100" order, and used only to read that order's
	 * remaining seconds.
	 */
	private OrderCountdown orderTimer;

	public IndexOrderView(Context context) {
		super(context);
		initView();
	}

	public IndexOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Both constructors call this, so the inflated children and the empty order list exist before
	 * setData runs.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.index_order, this);
		noOrderView = (IndexNoOrderView) findViewById(R.id.index_no_order_view);
		orderListView = (LinearLayout) findViewById(R.id.order_listview);
		orders = new ArrayList<OrderBean>();
	}

	@Override
	public void contactCustom(String mobile, String mobileSecond) {
		if (updateInterface != null) {
			updateInterface.contactCustom(mobile, mobileSecond);
		}
	}

	@Override
	public void orderDetail(String oid) {
		if (updateInterface != null) {
			updateInterface.orderDetail(oid);
		}
	}

	/**
	 * When the bean carries no order list, nothing happens and the previous rows and empty-state
	 * view stay as they were.
	 */
	public void setData(IndexBean data) {
		if (data.getOrder() != null) {
			orders.clear();
			for (OrderBean bean : data.getOrder()) {
				orders.add(bean);
			}
			if (orders != null) {
				int length = orders.size();
				// Rows are rebuilt from scratch on each call, so repeated calls don't stack
				// duplicate rows.
				orderListView.removeAllViews();
				for (int i = 0; i < length; i++) {
					// 状态为100的订单不加入列表
					if (orders.get(i) != null
							&& orders.get(i).getStatus() != null
							&& orders.get(i).getStatus().equals("100")) {
						continue;
					}
					// A null entry fails the skip test and still gets a row, because only non-null
					// orders with status "100" are skipped.
					IndexOrderItemView item = new IndexOrderItemView(
							getContext());
					item.setData(orders.get(i));
					item.setOnOrderItemClickListener(this);
					orderListView.addView(item);
				}
				// Child views are counted, not orders, so a list holding only status "100" orders
				// still shows the empty-state view: two orders, both "100", give 0 rows.
				if (orderListView.getChildCount() > 0) {
					noOrderView.setVisibility(View.GONE);
				} else {
					noOrderView.setVisibility(View.VISIBLE);
					noOrderView.setData(data.getAdvice());
				}
				// 跳转到出单页面
				for (int i = 0; i < length; i++) {
					// Only the first status "100" order opens OrderActivity; the break ends the
					// loop after one launch, so a later such order is not opened.
					if (orders.get(i) == null) {
						continue;
					}
					if (orders.get(i).getStatus() != null
							&& orders.get(i).getStatus().equals("100")) {
						orderTimer = new OrderCountdown(orders.get(i));
						Intent intent = new Intent(getContext(),
								OrderActivity.class);
						// The order is passed under the "data" extra, and its remaining seconds
						// are looked up by its oid.
						intent.putExtra("data", orders.get(i));
						if (orderTimer != null) {
							intent.putExtra("order_remain_time", orderTimer
									.getRemainingSeconds(orders.get(i).getOid()));
						}
						getContext().startActivity(intent);
						break;
					}
				}
			}
		}
	}

	public void setOrderUpdateInterface(OrderUpdateInterface orderUpdateInterface) {
		updateInterface = orderUpdateInterface;
	}

	public interface OrderUpdateInterface {
		void orderDetail(String oid);

		void contactCustom(String mobile, String mobileSecond);
	}
}
