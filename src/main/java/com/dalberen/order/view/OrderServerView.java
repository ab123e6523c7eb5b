/*
 * Shows the in-service step and launches the express screens. From getHasPart and hasSendDamage,
 * bindOrder stores the order and switches between the unsent-part and sent-part panels, setting
 * the express button, next-step text and reminder to match. onClick then sends the stored order id
 * and address info to one of two screens, both for a result with request code 1:
 * FillExpressActivity from the express button, or ExpressDetailActivity from the next-step text.
 */
package com.dalberen.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;
import com.dalberen.order.ExpressDetailActivity;
import com.dalberen.order.FillExpressActivity;

public class OrderServerView extends OrderProcessView implements View.OnClickListener {
	private TextView titleView;
	private TextView nextView;
	private TextView reminderView;
	private TextView sendPartTitleView;
	private Button expressButton;
	private RelativeLayout unsendPartView;
	private RelativeLayout sendPartView;
	private LinearLayout expressView;
	private LinearLayout reminderContainer;
	
	private OrderDetailBean orderDetail;
	
	public OrderServerView(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.order_server_view, this);
		
		titleView = (TextView) rootView.findViewById(R.id.order_process_title);
		sendPartTitleView = (TextView) rootView.findViewById(R.id.order_process_send_part_title);
		nextView = (TextView) rootView.findViewById(R.id.order_process_next);
		nextView.setOnClickListener(this);
		expressButton = (Button) rootView.findViewById(R.id.order_process_express_button);
		expressButton.setOnClickListener(this);
		reminderView = (TextView) rootView.findViewById(R.id.order_process_reminder);
		unsendPartView = (RelativeLayout) rootView.findViewById(R.id.order_process_unsend_part_view);
		sendPartView = (RelativeLayout) rootView.findViewById(R.id.order_process_send_part_view);
		expressView = (LinearLayout) rootView.findViewById(R.id.order_process_express_view);
		reminderContainer = (LinearLayout) rootView.findViewById(R.id.order_process_reminder_view);
	}
	
	@Override
	public void bindOrder(OrderDetailBean order) {
		// A null order is ignored and the previous state remains.
		if (order != null) {
			orderDetail = order;
			
			// Each of the three branches sets both panel visibilities, the express button and
			// view, the next text's enabled state and the reminder, so rebinding resets all of
			// them.
			if (orderDetail.getHasPart()) {
				if (orderDetail.hasSendDamage()) {
					unsendPartView.setVisibility(View.GONE);
					sendPartView.setVisibility(View.VISIBLE);
					// Parsed as HTML so that markup in the resource renders as styling.
					Spanned content = Html.fromHtml(getResources().getString(R.string.order_process_server_sended_title));
					sendPartTitleView.setText(content);
					expressButton.setVisibility(View.GONE);
					expressView.setVisibility(View.GONE);
					
					// The green span covers exactly the appended part_title characters at the end,
					// e.g. indices 8 to 12 for an 8-char to-do text and a 4-char suffix.
					String part_title = getResources().getString(R.string.order_process_server_part_title);
					String text = orderDetail.getTodoText() + part_title;
					
					SpannableString spannable = new SpannableString(text);
					spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_green_color)), text.length() - part_title.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					nextView.setText(spannable);
					// Only this branch enables the next-step text, so only here can a tap reach
					// the ExpressDetailActivity case in onClick.
					nextView.setEnabled(true);
					reminderContainer.setVisibility(View.GONE);
				} else {
					unsendPartView.setVisibility(View.VISIBLE);
					sendPartView.setVisibility(View.GONE);
					titleView.setText(R.string.order_process_server_unsend_title);
					// With parts but hasSendDamage false, the express button and view are shown
					// and the next-step text is disabled.
					expressButton.setVisibility(View.VISIBLE);
					expressView.setVisibility(View.VISIBLE);
					nextView.setText(orderDetail.getTodoText());
					nextView.setEnabled(false);
					reminderContainer.setVisibility(View.VISIBLE);
					reminderView.setText(orderDetail.getNoticeText());
				}
			} else {
				// Without parts there is no express entry or reminder; the next-step text is shown
				// but disabled.
				unsendPartView.setVisibility(View.VISIBLE);
				sendPartView.setVisibility(View.GONE);
				titleView.setText(R.string.order_process_server_title);
				expressButton.setVisibility(View.GONE);
				expressView.setVisibility(View.GONE);
				nextView.setText(orderDetail.getTodoText());
				nextView.setEnabled(false);
				reminderContainer.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.order_process_express_button:
			// getContext() must be an Activity or the cast throws ClassCastException; the result
			// returns to its onActivityResult with request code 1.
			if (getContext() != null && orderDetail != null) {
				Intent intent = new Intent(getContext(), FillExpressActivity.class);
				intent.putExtra("order_id", orderDetail.getOid());
				intent.putExtra("data", orderDetail.getAddressInfo());
				((Activity) getContext()).startActivityForResult(intent, 1);
			}
			break;
		case R.id.order_process_next:
			if (getContext() != null && orderDetail != null) {
				// These are the same extras as the express button's, put in the other order;
				// extras are keyed, so the order does not matter.
				Intent intent = new Intent(getContext(), ExpressDetailActivity.class);
				intent.putExtra("data", orderDetail.getAddressInfo());
				intent.putExtra("order_id", orderDetail.getOid());
				((Activity) getContext()).startActivityForResult(intent, 1);
			}
			break;
		default:
			break;
		}
	}
}
