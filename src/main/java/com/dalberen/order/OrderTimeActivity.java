/*
 * Lets the user pick a service date and then a time for an order, and submits them joined as "date
 * time" through OrderAction.submitType3. The date picker's range comes from updateTime, which
 * reads the current clock and moves to tomorrow from 23:30 onward. The time picker starts at the
 * next half-hour slot after the hour and minute captured by that call. The date and time strings
 * gate the time picker, submission and leaving; time is refused until a date exists, and back only
 * finishes directly when both are empty.
 */
package com.dalberen.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.view.ItemView;
import com.dalberen.framework.widget.picker.picker.DatePicker;
import com.dalberen.framework.widget.picker.picker.TimePicker;

import java.util.Calendar;

public class OrderTimeActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Extra key for the int type read in onCreate; when the extra is absent, type defaults to 0.
	 */
	public static String INTENT_ORDER_TIME_TYPE = "type";
	
	Button completeButton;

	ItemView dateItem;
	
	ItemView timeItem;
	
	private String orderId;
	String date;
	String time;
	/**
	 * Month holds 1 to 12, because updateTime adds one to Calendar's 0-based month.
	 */
	int year,month,day;
	private int hour, min, type;
	/**
	 * Passed as the third argument of every TimePicker.setStartTime call; this class never changes
	 * it from false.
	 */
	boolean startDatePicked = false;
	
	/**
	 * Possible values for the type extra: 1 for writing an order time, 2 for modifying it.
	 */
	public static int INTENT_WRITE_ORDER_TIME = 1;
	public static int INTENT_MODIFY_ORDER_TIME = 2;

	private void initViews(){
		
		completeButton = (Button) findViewById(R.id.order_complete_button);
		// Starts disabled; nothing in this class enables it.
		completeButton.setEnabled(false);
		
		dateItem = (ItemView) findViewById(R.id.order_date);
		timeItem = (ItemView) findViewById(R.id.order_time);
		
		completeButton.setOnClickListener(this);
		dateItem.setOnClickListener(this);
		timeItem.setOnClickListener(this);
	}

	private void saveOrderTime(String dateTime){
		
		OrderAction action = new OrderAction(orderId);
		action.setServiceTime(dateTime);
		action.submitType3(new OrderTimeSubmitCallback(this, ResponseStatusBean.class));
	}
	
	/**
	 * init top-bar
	 */
	private void initTitleBar() {
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.order_time_title);
		getTitleBar().getLeftText().setOnClickListener(this);
	}
	
	private void submitOrderTime(){
		
		// A missing date or time shows a toast; otherwise the two are joined with one space and
		// sent.
		if(TextUtils.isEmpty(date) || TextUtils.isEmpty(time)){
			ToastUtils.showToast(R.string.data_time_is_empty);
		}else{
			saveOrderTime(date + " " + time);
		}
	}
	
	public void goBack() {
		
		// Finishes directly only when both values are empty; if either has been picked, the drop
		// dialog asks first.
		if(TextUtils.isEmpty(date) && TextUtils.isEmpty(time)){
			
			finish();
		}else{
		
			showDropMessageDialog();
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		
		goBack();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.order_complete_button:
			
			submitOrderTime();
			break;
			
		case R.id.order_date:
			
			onYearMonthDayPicker();
			break;
			
		case R.id.order_time:
			
			// A date must be picked first, which also means onYearMonthDayPicker has already
			// filled hour and min through updateTime.
			if(TextUtils.isEmpty(date)){
				ToastUtils.showToast(R.string.data_date_is_empty);
			}else{
				onTimePicker();
			}
			break;
			
		case R.id.menubar_left_textview:
		
			goBack();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_order_time);
		
		if(getIntent() != null){
			
			if(getIntent().getStringExtra("order_id") != null)
				orderId = getIntent().getStringExtra("order_id");
			
			type = getIntent().getIntExtra(INTENT_ORDER_TIME_TYPE, 0);
		}
		
		initTitleBar();
		initViews();
	}
	

	/**
	 * time selector
	 */
	public void onTimePicker() {
        
		TimePicker picker = new TimePicker(OrderTimeActivity.this);
		// From the captured clock: 14:10 starts at 14:30, 14:45 starts at 15:00, and 23:45 wraps
		// to 0:00.
		if(min < 30){
			picker.setStartTime(hour, 30, startDatePicked);
		}else{
			if(hour < 23) picker.setStartTime(hour + 1, 0, startDatePicked);
			else picker.setStartTime(0, 0, startDatePicked);
		}
		picker.setOnTimePickListener(new OrderTimeTimePickListener(OrderTimeActivity.this));
		picker.show();
    }

	public void onYearMonthDayPicker() {
        
        updateTime();
		DatePicker picker = new DatePicker(OrderTimeActivity.this);
		picker.setStartDate(year, month, day);
		// In December the range also covers next year so January can be picked; in any other month
		// only the current year is offered.
		if(month == 12)
			picker.setYearRange(year, year + 1);
		else
			picker.setYearRange(year, year);
		picker.setSelectedDate(year, month, day);
		picker.setOnDatePickListener(new OrderTimeDatePickListener(OrderTimeActivity.this));
		picker.show();
    }
	
	public void updateTime() {
        
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);
        
        // From 23:30 the earliest slot falls on the next day, so the date range starts tomorrow.
        if(hour == 23 && min >= 30){
        	
        	c.add(Calendar.DAY_OF_YEAR, 1);
        }
        
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so January's 0 becomes 1 here; after the one-day roll on a
        // year's last day, the year advances too.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }
}
