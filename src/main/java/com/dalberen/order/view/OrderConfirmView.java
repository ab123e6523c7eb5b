/*
 * Shows the confirm step: a title, next-step text, the service time, a countdown to it and a
 * reminder, plus a button that opens OrderServiceActivity. bindOrder stores the order and chooses
 * what to show from isNeedPic, isPicUpload and guaranty. It then fills the time views from
 * getServiceTime and getRemainTime, which read the stored order rather than an argument. Both
 * times are parsed as "yyyy-MM-dd HH:mm", and the countdown measures against the order's
 * getNowTime value, not the device clock.
 */
package com.dalberen.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;
import com.dalberen.order.OrderServiceActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OrderConfirmView extends OrderProcessView implements View.OnClickListener {
	private TextView titleView;
	private TextView nextView;
	private TextView timeView;
	private TextView remainTimeView;
	private TextView reminderView;
	private Button photoButton;
	private LinearLayout nextContainer;
	private LinearLayout timeContainer;
	
	private OrderDetailBean orderDetail;
	
	/**
	 * getRemainTime uses these to split a count of remaining seconds into days and hours.
	 */
	private final int secondsPerDay = 86400;
	private final int secondsPerHour = 3600;
	
	public OrderConfirmView(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View rootView = inflater.inflate(R.layout.order_confirm_view, this);
		
		titleView = (TextView) rootView.findViewById(R.id.order_process_title);
		nextView = (TextView) rootView.findViewById(R.id.order_process_next);
		timeView = (TextView) rootView.findViewById(R.id.order_process_time);
		remainTimeView = (TextView) rootView.findViewById(R.id.order_process_remain_time);
		reminderView = (TextView) rootView.findViewById(R.id.order_process_reminder);
		photoButton = (Button) rootView.findViewById(R.id.order_process_photo_button);
		photoButton.setOnClickListener(this);
		nextContainer = (LinearLayout) rootView.findViewById(R.id.order_process_next_view);
		timeContainer = (LinearLayout) rootView.findViewById(R.id.order_process_time_view);
	}
	
	@Override
	public void bindOrder(OrderDetailBean order) {
		// A null order changes nothing, so the views keep their previous content.
		if (order != null) {
			orderDetail = order;
			
			// Whenever isPicUpload is true the result is the same whatever isNeedPic is: title and
			// plain notice shown, both containers and the photo button hidden.
			if (orderDetail.isNeedPic()) {
				if (orderDetail.isPicUpload()) {
					titleView.setText(R.string.order_process_confirm_photo_title);
					nextContainer.setVisibility(View.GONE);
					timeContainer.setVisibility(View.GONE);
					reminderView.setText(orderDetail.getNoticeText());
					photoButton.setVisibility(View.GONE);
				} else {
					titleView.setText(R.string.order_process_confirm_title);
					nextContainer.setVisibility(View.VISIBLE);
					nextView.setText(orderDetail.getTodoText());
					timeContainer.setVisibility(View.VISIBLE);
					
					// The appended notice is colored by a span over its own last
					// reminder_photo.length() characters, after the plain notice text.
					String reminder_photo = getResources().getString(R.string.order_process_confirm_reminder_notice);
					String text = orderDetail.getNoticeText() + reminder_photo;
					SpannableString spannable = new SpannableString(text);
					spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), text.length() - reminder_photo.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					reminderView.setText(spannable);
					
					photoButton.setText(R.string.order_process_confirm_photo);
					photoButton.setVisibility(View.VISIBLE);
				}
			} else {
				if (orderDetail.isPicUpload()) {
					titleView.setText(R.string.order_process_confirm_photo_title);
					nextContainer.setVisibility(View.GONE);
					timeContainer.setVisibility(View.GONE);
					reminderView.setText(orderDetail.getNoticeText());
					photoButton.setVisibility(View.GONE);
				} else {
					titleView.setText(R.string.order_process_confirm_title);
					nextContainer.setVisibility(View.VISIBLE);
					nextView.setText(orderDetail.getTodoText());
					timeContainer.setVisibility(View.VISIBLE);
					// Without the picture requirement, guaranty "1" still shows the button,
					// labelled from order_process_confirm_description with a different appended
					// notice; any other guaranty hides the button.
					if ("1".equals(order.getGuaranty())) {
						String reminder_photo = getResources().getString(R.string.order_process_confirm_reminder_description_notice);
						String text = orderDetail.getNoticeText() + reminder_photo;
						SpannableString spannable = new SpannableString(text);
						spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), text.length() - reminder_photo.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						reminderView.setText(spannable);
						
						photoButton.setText(R.string.order_process_confirm_description);
						photoButton.setVisibility(View.VISIBLE);
					} else {
						reminderView.setText(orderDetail.getNoticeText());
						photoButton.setVisibility(View.GONE);
					}
				}
			}
			
			orderDetail.getService_time();
			// setText with null shows empty text, which is what a missing or unparseable time
			// produces here.
			timeView.setText(getServiceTime());
			remainTimeView.setText(getRemainTime());
		}
	}
	
	/**
	 * Returns the service time reformatted as month, day and time with literal characters between
	 * them. If the string is empty or fails to parse it returns the raw value, and it returns null
	 * if no order is stored.
	 */
	private String getServiceTime() {
		String serviceTimeStr = null;
		
		if (orderDetail != null) {
			if (!TextUtils.isEmpty(orderDetail.getService_time())) {
				Calendar serviceTime = Calendar.getInstance();

				// A new formatter is built on each call; parse reads from the start of the string,
				// so only a mismatch at the start throws ParseException.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					Date date = format.parse(orderDetail.getService_time());
					serviceTime.setTime(date);
					SimpleDateFormat serviceTimeformat = new SimpleDateFormat("MM月dd日 HH:mm");
					serviceTimeStr = serviceTimeformat.format(new Date(serviceTime.getTimeInMillis()));
				} catch (ParseException e) {
					serviceTimeStr = orderDetail.getService_time();
				}
			} else {
				serviceTimeStr = orderDetail.getService_time();
			}
		}
		
		return serviceTimeStr;
	}
	
	/**
	 * Returns a highlighted countdown, for example days and hours, or the out-of-service text once
	 * the service time is not after the now time. It returns null when either time is missing or
	 * unparseable.
	 */
	private SpannableString getRemainTime() {
		SpannableString remainTimeStr = null;
		if (orderDetail != null) {
			if (!TextUtils.isEmpty(orderDetail.getService_time()) && !TextUtils.isEmpty(orderDetail.getNowTime())) {
				Calendar serviceTime = Calendar.getInstance();
				Calendar nowTime = Calendar.getInstance();

				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					Date date = format.parse(orderDetail.getService_time());
					serviceTime.setTime(date);
					date = format.parse(orderDetail.getNowTime());
					nowTime.setTime(date);
					
					// Difference in whole seconds; the Calendars only carry the parsed Dates, so
					// this equals the Dates' millisecond gap divided by 1000.
					long remainTime = (serviceTime.getTimeInMillis() - nowTime.getTimeInMillis()) / 1000;
													
					if (remainTime > 0) {
						// Example: 90060 s gives 1 day (90060 / 86400), 1 hour (3660 / 3600) and 1
						// minute (60 / 60); minutes are dropped whenever days are positive.
						int remainDay = (int) (remainTime / secondsPerDay);
						int remainHour = (int) ((remainTime % secondsPerDay) / secondsPerHour);
						int remainMin = (int) (((remainTime % secondsPerDay) % secondsPerHour) / 60);
						
						String remainDayStr = String.valueOf(remainDay);
						String remainHourStr = String.valueOf(remainHour);
						String remainMinStr = String.valueOf(remainMin);
						
						// Branches are tried in order, so the largest non-zero units win. A gap
						// under 60 s, e.g. 45 s, gives 0 days, 0 hours and 0 minutes, matches no
						// branch and leaves the result null.
						if (remainDay > 0 && remainHour > 0) {
							String text = String.format(getResources().getString(R.string.order_process_confirm_remain_time_day_and_hour), remainDayStr, remainHourStr);
							remainTimeStr = new SpannableString(text);
							// These offsets assume the format string has five characters before
							// the first number and two after the last; e.g. day "3" and hour "12"
							// color indices 5 to 6 and length-4 to length-2. Editing the resource
							// text shifts these ranges.
							remainTimeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 5, remainDayStr.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							remainTimeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), text.length() - remainHourStr.length() - 2, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else if (remainDay > 0 && remainHour == 0) {
							String text = String.format(getResources().getString(R.string.order_process_confirm_remain_time_day), remainDayStr);
							remainTimeStr = new SpannableString(text);
							remainTimeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 5, remainDayStr.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else if (remainHour > 0 && remainMin > 0) {
							String text = String.format(getResources().getString(R.string.order_process_confirm_remain_time_hour_and_min), remainHourStr, remainMinStr);
							remainTimeStr = new SpannableString(text);
							remainTimeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 5, remainHourStr.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							remainTimeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), text.length() - remainMinStr.length() - 2, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else if (remainHour > 0 && remainMin == 0) {
							String text = String.format(getResources().getString(R.string.order_process_confirm_remain_time_hour), remainHourStr);
							remainTimeStr = new SpannableString(text);
							remainTimeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 5, remainHourStr.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} else if (remainMin > 0) {
							String text = String.format(getResources().getString(R.string.order_process_confirm_remain_time_min), remainMinStr);
							remainTimeStr = new SpannableString(text);
							remainTimeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 5, remainMinStr.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					} else {
						// Reached when the service time equals or precedes the now time,
						// remainTime 0 included.
						String text = getResources().getString(R.string.order_process_confirm_out_of_service);
						remainTimeStr = new SpannableString(text);
					}
				} catch (ParseException e) {
					// A parse failure in either time drops the whole countdown.
					remainTimeStr = null;
				}
			}
		}
		
		return remainTimeStr;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.order_process_photo_button:
			// getContext() must be an Activity for the cast below; the other step views also
			// launch with request code 1.
			if (getContext() != null && orderDetail != null) {
				Intent intent = new Intent(getContext(), OrderServiceActivity.class);
				intent.putExtra("order_id", orderDetail.getOid());
				((Activity) getContext()).startActivityForResult(intent, 1);
			}
			break;	
		default:
			break;
		}
	}
}
