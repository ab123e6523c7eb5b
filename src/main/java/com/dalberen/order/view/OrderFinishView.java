/*
 * Shows the finished-order step: an icon and a title built by inserting the order's money into a
 * format string.
 */
package com.dalberen.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;

public class OrderFinishView extends OrderProcessView implements View.OnClickListener {
	private ImageView iconView;
	private TextView titleView;
	private OrderDetailBean orderDetail;
	
	public OrderFinishView(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.order_finish_view, this);
		
		iconView = (ImageView) rootView.findViewById(R.id.title_icon);
		titleView = (TextView) rootView.findViewById(R.id.order_process_title);
	}
	
	@Override
	public void bindOrder(OrderDetailBean order) {
		// Nothing is bound unless the order exists and has non-empty money, so otherwise the
		// earlier content stays in place.
		if (order != null && !TextUtils.isEmpty(order.getMoney())) {
			orderDetail = order;
			
			// Both guaranty branches set the same icon and the same formatted title, so guaranty
			// does not change the output.
			if ("1".equals(order.getGuaranty())) {
				iconView.setImageResource(R.drawable.order_process_finish_title_icon);
				// String.format uses the default locale and fills the resource's placeholder with
				// the money string as given, with no number formatting.
				String text = String.format(getResources().getString(R.string.order_process_finish_title), orderDetail.getMoney()); 
				titleView.setText(text);
			} else {
				iconView.setImageResource(R.drawable.order_process_finish_title_icon);
				String text = String.format(getResources().getString(R.string.order_process_finish_title), orderDetail.getMoney()); 
				titleView.setText(text);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}
}
