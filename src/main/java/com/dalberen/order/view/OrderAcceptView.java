/*
 * Shows the accepted-order step panel and handles its two taps. bindOrder picks a title, next-step
 * text and reminder from getHasPart, hasGetSpare and guaranty, and stores the order for onClick.
 * The contact button either dials the customer or offers two numbers through PhoneDialog. The
 * next-step text opens ExpressDetailActivity for a result, and does nothing until bindOrder has
 * stored a non-null order.
 */
package com.dalberen.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.widget.DialClickListener;
import com.dalberen.framework.widget.PhoneDialog;
import com.dalberen.order.ExpressDetailActivity;

public class OrderAcceptView extends OrderProcessView implements View.OnClickListener {
	private TextView titleView;
	private TextView nameView;
	private TextView nextView;
	private TextView reminderView;
	private TextView reminderTitleView;
	private LinearLayout reminderContainer;
	private RelativeLayout buttonView;

	private OrderDetailBean orderDetail;
	
	public OrderAcceptView(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.order_accept_view, this);
		
		titleView = (TextView) rootView.findViewById(R.id.order_process_title);
		nextView = (TextView) rootView.findViewById(R.id.order_process_next);
		nextView.setOnClickListener(this);
		buttonView = (RelativeLayout) rootView.findViewById(R.id.order_process_button);
		buttonView.setOnClickListener(this);
		nameView = (TextView) rootView.findViewById(R.id.order_process_name);
		reminderTitleView = (TextView) rootView.findViewById(R.id.order_process_reminder_title);
		reminderView = (TextView) rootView.findViewById(R.id.order_process_reminder);
		reminderContainer = (LinearLayout) rootView.findViewById(R.id.order_process_reminder_view);
	}
	
	@Override
	public void bindOrder(OrderDetailBean order) {
		// A null order is ignored, so the panel and the stored order keep their previous values.
		if (order != null) {
			orderDetail = order;
			// Each branch sets the title, the next text, its enabled state and the reminder
			// visibility, so rebinding a different order resets all of them.
			if (orderDetail.getHasPart()) {
				if (orderDetail.hasGetSpare()) {
					titleView.setText(R.string.order_process_accept_haspart_title);
					
					nextView.setText(orderDetail.getTodoText());
					// The view is disabled, so taps on the next-step text do not reach onClick;
					// only the branch where hasGetSpare is false enables it.
					nextView.setEnabled(false);
					reminderContainer.setVisibility(View.GONE);
				} else {
					titleView.setText(R.string.order_process_accept_title);
					
					String part_title = getResources().getString(R.string.order_process_accept_part_title);
					// The suffix is appended after the to-do text so that the green span below
					// covers exactly its last part_title.length() characters; e.g. a 6-char to-do
					// text and a 4-char suffix give a span over indices 6 to 10.
					String text = orderDetail.getTodoText() + part_title;
					
					SpannableString spannable = new SpannableString(text);
					spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_green_color)), text.length() - part_title.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					nextView.setText(spannable);
					nextView.setEnabled(true);
					reminderContainer.setVisibility(View.VISIBLE);
					reminderTitleView.setText(R.string.order_process_accept_reminder_title);
					reminderView.setText(orderDetail.getNoticeText());
				}
			} else {
					titleView.setText(R.string.order_process_accept_title);
					
					nextView.setText(orderDetail.getTodoText());
					nextView.setEnabled(false);
					// With guaranty "1" the reminder is hidden; any other value, null included,
					// shows the reminder titled from order_process_accept_after_reminder_title.
					if ("1".equals(order.getGuaranty())) {
						reminderContainer.setVisibility(View.GONE);
					} else {
						reminderContainer.setVisibility(View.VISIBLE);
						reminderTitleView.setText(R.string.order_process_accept_after_reminder_title);
						reminderView.setText(orderDetail.getNoticeText());
					}
			}
			
			// Guaranty "1" shows the name and the mobile on two lines; otherwise only the mobile
			// is shown.
			if ("1".equals(order.getGuaranty())) {
				nameView.setText(orderDetail.getName() + "\n" + orderDetail.getMobile());
			} else {
				nameView.setText(orderDetail.getMobile());
			}
		}
	}
	
	/**
	 * Both numbers must be non-empty and a context must be present; otherwise it returns without
	 * showing anything. Each number gets its own DialClickListener bound to the same dialog.
	 */
	private void showCallDialog(String mobile1, String mobile2) {
		if (getContext() == null || TextUtils.isEmpty(mobile1) || TextUtils.isEmpty(mobile2)) {
			return;
		}
		
		PhoneDialog dialog = new PhoneDialog(getContext());
		dialog.show();
		dialog.setFirstPhone(mobile1);
		dialog.setSecondPhone(mobile2);
		dialog.setFirstPhoneClickListener(new DialClickListener(mobile1, dialog));
		dialog.setSecondPhoneClickListener(new DialClickListener(mobile2, dialog));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.order_process_button:
			// The event is recorded on every tap, before checking whether a number exists.
			StatisticsHelper.recordEvent(getContext(), "order_detail_contact_customer");
			if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getMobile())) {
				// If a second number exists, the user picks one in PhoneDialog; with a single
				// number, ACTION_DIAL opens the dialer with the number filled in but does not
				// place the call.
				if (!TextUtils.isEmpty(orderDetail.getMobile_second())) {
					showCallDialog(orderDetail.getMobile(), orderDetail.getMobile_second());
				} else {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetail.getMobile()));
					getContext().startActivity(intent);
				}
			} else {
				// This is also reached when no order has been bound yet.
				ToastUtils.showToast(R.string.order_phone_fail);
			}
			break;
		case R.id.order_process_next:
			if (getContext() != null && orderDetail != null) {
				// getContext() must be an Activity or the cast below throws ClassCastException;
				// request code 1 delivers the result to that Activity's onActivityResult.
				Intent intent = new Intent(getContext(), ExpressDetailActivity.class);
				intent.putExtra("order_id", orderDetail.getOid());
				intent.putExtra("data", orderDetail.getAddressInfo());
				((Activity) getContext()).startActivityForResult(intent, 1);
			}
			break;
		default:
			break;
		}
	}
}
