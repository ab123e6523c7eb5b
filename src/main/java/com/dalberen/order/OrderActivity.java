/*
 * Presents an incoming order to the technician, who must either slide to accept it or confirm
 * ignoring it; the back key only shows a reminder toast. onCreate reads the remaining time and the
 * order from the intent, registers for screen on and off broadcasts, fills the views and starts a
 * one-second countdown. Accepting submits type 1 and ignoring submits type 6 through OrderAction,
 * with the outcome handled by the callback objects. openOrderDetail moves on to the order detail
 * screen and finishes this one. The timer and the screen receiver are released in onDestroy.
 */
package com.dalberen.order;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.BaseFragmentActivity;
import com.dalberen.MainApplication;
import com.dalberen.R;
import com.dalberen.framework.bean.OrderBean;
import com.dalberen.framework.bean.response.ResponseStatusBean;
import com.dalberen.framework.request.OrderAction;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.view.OrderDetailItemView;
import com.dalberen.framework.widget.MessageDialog;
import com.dalberen.framework.widget.OrderFeeTipsDialog;
import com.dalberen.framework.widget.SlideView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 维修员接收订单通知Activity
 */
public class OrderActivity extends BaseFragmentActivity implements View.OnClickListener, SlideView.SlideListener{

	TextView cnameText, moneyText, reminderText, ignoreButton;
	RelativeLayout addressItem;
	OrderDetailItemView addressView, requestView;
	
	SlideView slideButton;

	Timer countdownTimer;
	TimerTask countdownTask;
	long screenOffTime = 0;
	/**
	 * The 300 default is overwritten in onCreate whenever an intent exists, and becomes 0 if the
	 * "order_remain_time" extra is absent.
	 */
	int remainTime = 300;
	OrderBean order;
	
	BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
	
	private void initViews(){
		slideButton = (SlideView)findViewById(R.id.slider_button);
		slideButton.setSlideListener(this);
		cnameText = (TextView)findViewById(R.id.order_cname);
		moneyText = (TextView)findViewById(R.id.order_money);
		reminderText = (TextView)findViewById(R.id.order_reminder);
		addressItem = (RelativeLayout)findViewById(R.id.address_item);
		addressItem.setOnClickListener(this);
		addressView =  (OrderDetailItemView)findViewById(R.id.order_address);
		requestView = (OrderDetailItemView)findViewById(R.id.order_request);
		ignoreButton = (TextView)findViewById(R.id.order_ignore);
		ignoreButton.setOnClickListener(this);
	}
	
	private void initTitleBar(){
		getTitleBar().setTitleText(R.string.order_title);
		getTitleBar().hideLeftViews();
		getTitleBar().hideRightViews();
	}
	
	/**
	 * Submits type 6 for the current order with an OrderIgnoreCallback bound to this activity. It
	 * does nothing when no order was passed.
	 */
	final void ignoreOrder(){
		if(order != null){
			OrderAction action = new OrderAction(order.getOid());
			action.submitType6(new OrderIgnoreCallback(this, ResponseStatusBean.class));
		}
	}
	
	private void acceptOrder(){
		// Requires a non-empty order id; otherwise the slide completes without any request.
		if(order != null && order.getOid() != null && !TextUtils.isEmpty(order.getOid())){
			OrderAction action = new OrderAction(order.getOid());
			action.submitType1(new OrderAcceptCallback(this, ResponseStatusBean.class));
		}
	}
	
	/**
	 * 显示忽略订单确认框
	 */
	protected void showIgnoreOrderDialog(){
		// Confirm goes to OrderIgnoreConfirmListener and cancel to DismissMessageDialogListener,
		// each given this activity and the dialog.
		MessageDialog dialog = new MessageDialog(this);
		dialog.show();
		dialog.setTitle(R.string.dialog_confirm_ignore_order);
		dialog.setConfirmText(R.string.button_confirm_text);
		dialog.setConfirmClickListener(new OrderIgnoreConfirmListener(this, dialog));
		dialog.setCancelClickListener(new DismissMessageDialogListener(this, dialog));
	}
	
	/**
	 * 显示订单服务费提示框
	 */
	final void showFeeTipsDialog(String content){
		// Showing a dialog on a finishing activity can fail with a window token error, so the
		// dialog is skipped then.
		if(!isFinishing()){
			OrderFeeTipsDialog dialog = new OrderFeeTipsDialog(this);
			// Non-cancelable, so back and outside taps do not dismiss it; only its button listener
			// handles it.
			dialog.setCancelable(false);
			dialog.setContentAndConfirmText(content, getString(R.string.ensure_order_service_charge));
			dialog.setOnBtnClickListener(new FeeTipsClickListener(this, dialog));
			dialog.show();
		}
	}
	
	private void fillOrderInfo(){
		if(order != null){
			String guarantyTipsText = "";
			String guarantyTitle = "";
			// Guaranty "1" selects the "before" title and the customer's real name; any other
			// value, including null, selects the "after" title and a fixed name string.
			if("1".equals(order.getGuaranty())){
				guarantyTitle = getString(R.string.order_accept_guaranty_before_title);
			}else{
				guarantyTitle = getString(R.string.order_accept_guaranty_after_title);
			}
			
			String cname = "";
			if("1".equals(order.getGuaranty())){
				cname = order.getCname();
			}else{
				cname = getString(R.string.order_guaranty_after_cname);
			}
			guarantyTipsText = String.format(getString(R.string.order_accept_cname_title), cname, guarantyTitle);
			SpannableString cnameSpan = new SpannableString(guarantyTipsText);
			// Colors guarantyTitle on the assumption that the formatted text ends with it followed
			// by exactly two characters. For a 20-character text and a 4-character title the span
			// runs from 14 to 18.
			cnameSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), guarantyTipsText.length() - 2 - guarantyTitle.length(), guarantyTipsText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			cnameText.setText(cnameSpan);
			
			moneyText.setText(order.getMoney());
			if(!TextUtils.isEmpty(order.getInstruction())){
				reminderText.setText(order.getInstruction());
				reminderText.setVisibility(View.VISIBLE);
			}else{
				reminderText.setVisibility(View.GONE);
			}
			
			// When province and city are equal, as with a province-level city, the province is
			// left out so the name does not appear twice.
			if(order.getProvince() != null && order.getProvince().equals(order.getCity())){
				addressView.setContentText(order.getCity() + order.getArea() + order.getTown() + order.getAddress());
			}else{
				addressView.setContentText(order.getProvince() + order.getCity() + order.getArea() + order.getTown() + order.getAddress());
			}
			
			String requestTipsText = "";
			// Service type "1" selects the shop reminder and any other value selects the home
			// visit reminder. The reminder becomes a colored prefix from 0 to its length, ahead of
			// the plain description.
			if("1".equals(order.getService_type())){
				requestTipsText = getString(R.string.order_accept_service_type_shop_reminder);
			}else{
				requestTipsText = getString(R.string.order_accept_service_type_visit_reminder);
			}
			String requestText = requestTipsText + order.getDescription();
			
			SpannableString requestSpan = new SpannableString(requestText);
			requestSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 0, requestTipsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			requestView.setContentText(requestSpan);
		}
	}
	

	
	/**
	 * 开启订单处理计时器
	 */
	final void startCountdown(){
		// A new Timer runs CountdownTask every second after a one-second delay on the timer's own
		// thread, not the UI thread. onDestroy cancels it.
		countdownTimer =  new Timer(); 
		countdownTask = new CountdownTask(this);;
        countdownTimer.schedule(countdownTask, 1000, 1000);
	}
	
	/**
	 * 结束订单处理并跳转到订单详情页
	 */
	final void openOrderDetail(){
		if(order != null){
			Intent detailIntent = new Intent(OrderActivity.this, OrderDetailActivity.class);
			// The detail screen gets the order id, a flag to reload its data and a flag to prompt
			// contacting the customer. This activity then finishes so back does not return to the
			// order prompt.
			detailIntent.putExtra("order_id", order.getOid());
			detailIntent.putExtra("refresh_data", true);
			// 提示联系客户
			detailIntent.putExtra("alert_contact_dialog", true);
			startActivity(detailIntent);
			finish();
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		goBack();
	}
	
	@Override
	public void onDone() {
		// Reaching the end of the slide submits type 1 for this order through acceptOrder.
		acceptOrder();
	}

	public void goBack() {
		// Back never leaves this screen; the order has to be accepted or ignored.
		ToastUtils.showToast(R.string.order_accept_or_ignore);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.address_item:
				if(order != null){
					Intent mapIntent = new Intent(OrderActivity.this, MapActivity.class);
					// These extra keys must match the ones MapActivity reads, including the
					// "longtitude" spelling.
					mapIntent.putExtra("client_longtitude", order.getLongitude());
					mapIntent.putExtra("client_latitude", order.getLatitude());
					startActivity(mapIntent);
				}
				break;
			case R.id.order_ignore:
				showIgnoreOrderDialog();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_order);
		if(getIntent() != null){
			remainTime = getIntent().getIntExtra("order_remain_time", 0);
			order = (OrderBean)getIntent().getSerializableExtra("data");
		}
		
		// Screen on and off broadcasts reach only receivers registered at runtime, so the receiver
		// is registered here rather than in the manifest.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, filter);
		com.xiaomi.mipush.sdk.d.f(MainApplication.appContext);
		initTitleBar();
		initViews();
		// fillOrderInfo must follow initViews because it writes into the views found there.
		fillOrderInfo();
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(countdownTimer!=null){
			countdownTimer.cancel();
			countdownTimer = null;
		}
		// unregisterReceiver throws if the receiver is not registered, so the failure is caught
		// and logged rather than crashing onDestroy.
		try{
			if(screenReceiver != null){
				unregisterReceiver(screenReceiver);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		com.xiaomi.mipush.sdk.d.f(MainApplication.appContext);
	}

}
