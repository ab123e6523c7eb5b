/*
 * Builds the header of an order detail screen from one OrderDetailBean: a process view chosen by
 * status, rows for order id, request text, fee, name, phone and address, a "more" toggle, and a
 * row of action buttons. setOrderDetail stores the bean in the shared orderDetail field and then
 * runs every update method; each one reads the status string and decides which rows and buttons
 * are visible. Every row and button listener registered here routes to onClick, which copies text,
 * dials, or starts another screen with the order id. Most action buttons start their screen
 * through the hosting Activity with request code 1. toggleMore and updateMoreButton share the
 * expanded flag.
 */
package com.dalberen.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;
import com.dalberen.framework.util.AppUtils;
import com.dalberen.framework.util.StatisticsHelper;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.framework.view.OrderDealItemView;
import com.dalberen.framework.view.OrderDetailTitleItemView;
import com.dalberen.framework.widget.PhoneDialog;
import com.dalberen.order.view.OrderAbortView;
import com.dalberen.order.view.OrderAcceptView;
import com.dalberen.order.view.OrderApplyFailView;
import com.dalberen.order.view.OrderApplySuccessView;
import com.dalberen.order.view.OrderApplyAbortView;
import com.dalberen.order.view.OrderConfirmView;
import com.dalberen.order.view.OrderFinishView;
import com.dalberen.order.view.OrderProcessView;
import com.dalberen.order.view.OrderServerView;

/**
 * A LinearLayout that inflates its own content, so it can be created in code or from XML; both
 * constructors run initViews before anything else.
 */
public class OrderDetailHeader extends LinearLayout implements View.OnClickListener  {

	private LinearLayout processContainer;
	private LinearLayout orderRequestItem;
	private OrderDetailTitleItemView requestView;
	private OrderDetailTitleItemView orderIdView;
	
	private OrderDetailTitleItemView moneyView;
	private TextView moneyDetailText;
	
	private LinearLayout orderIdItem;
	private LinearLayout moneyItem;
	private OrderDetailTitleItemView nameView;
	private OrderDetailTitleItemView phoneView;
	private LinearLayout nameItem;
	private LinearLayout phoneItem;
	private LinearLayout addressItem;
	private OrderDetailTitleItemView addressView;
	private LinearLayout moreItem;
	private TextView moreText;
	private ImageView moreIcon;
	private LinearLayout dealContainer;
	private OrderDealItemView modifyTimeItem;
	private OrderDealItemView abortServiceItem;
	private OrderDealItemView checkPhotoItem;
	private OrderDealItemView contactServiceItem;
	private OrderDealItemView courseDetailItem;
	private OrderDealItemView expressDetailItem;
	
	/**
	 * Null until the first setOrderDetail call with a non-null bean; every update method and most
	 * click cases check for null first.
	 */
	OrderDetailBean orderDetail;
	/**
	 * updateMoreButton resets this to false for each new order, so each order starts collapsed.
	 */
	private boolean expanded = false;		//控制“更多”展开收起
	
	public OrderDetailHeader(Context context) {
		super(context);
		initViews(context);
	}
	
	public OrderDetailHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	private void initViews(Context context) {
		// With a non-null root, inflate attaches the layout to this view, so the findViewById
		// calls below search this header's own children.
		LayoutInflater.from(context).inflate(R.layout.activity_order_detail_header, this);
		processContainer = (LinearLayout)findViewById(R.id.order_process_view);
		orderIdItem = (LinearLayout)findViewById(R.id.order_id_item);
		orderIdView = (OrderDetailTitleItemView)findViewById(R.id.order_id);
		orderRequestItem = (LinearLayout)findViewById(R.id.order_request_item);
		requestView = (OrderDetailTitleItemView) findViewById(R.id.order_request);
		// The listener goes on the content view rather than its row, so onClick matches
		// R.id.order_request, not R.id.order_request_item.
		requestView.setOnClickListener(this);
		moneyItem = (LinearLayout)findViewById(R.id.order_money_item);
		moneyItem.setOnClickListener(this);
		moneyView = (OrderDetailTitleItemView)findViewById(R.id.order_money);
		moneyDetailText = (TextView)findViewById(R.id.order_money_detail);
		nameItem = (LinearLayout)findViewById(R.id.order_name_item);
		nameView = (OrderDetailTitleItemView)findViewById(R.id.order_name);
		phoneView = (OrderDetailTitleItemView)findViewById(R.id.order_phone);
		phoneItem = (LinearLayout)findViewById(R.id.order_phone_item);
		phoneItem.setOnClickListener(this);
		addressItem = (LinearLayout)findViewById(R.id.order_address_item);
		addressView = (OrderDetailTitleItemView)findViewById(R.id.order_adress);
		// The address row's listener is registered through a fresh lookup of the same id, so
		// onClick matches R.id.order_address_item.
		findViewById(R.id.order_address_item).setOnClickListener(this);
		moreItem = (LinearLayout)findViewById(R.id.order_more_item);
		moreItem.setOnClickListener(this);
		moreText = (TextView)findViewById(R.id.order_more);
		moreIcon = (ImageView)findViewById(R.id.order_more_icon);
		dealContainer = (LinearLayout)findViewById(R.id.order_deal_view);
		modifyTimeItem = (OrderDealItemView)findViewById(R.id.order_modify_time_item);
		modifyTimeItem.setOnClickListener(this);
		abortServiceItem = (OrderDealItemView)findViewById(R.id.order_abort_service_item);
		abortServiceItem.setOnClickListener(this);
		checkPhotoItem = (OrderDealItemView)findViewById(R.id.order_check_photo_item);
		checkPhotoItem.setOnClickListener(this);
		contactServiceItem = (OrderDealItemView)findViewById(R.id.order_contact_service_item);
		contactServiceItem.setOnClickListener(this);
		courseDetailItem = (OrderDealItemView)findViewById(R.id.order_course_detail_item);
		courseDetailItem.setOnClickListener(this);
		expressDetailItem = (OrderDealItemView)findViewById(R.id.order_express_detail_item);
		expressDetailItem.setOnClickListener(this);
	}
	
	
	/**
	 * Does nothing unless there is a context and both numbers are non-empty; with only one number,
	 * onClick dials it directly instead of calling this method.
	 */
	private void showPhoneDialog(final String firstPhone, final String secondPhone) {
		if(getContext() != null && !TextUtils.isEmpty(firstPhone) && !TextUtils.isEmpty(secondPhone)) {
			final PhoneDialog dialog = new PhoneDialog(getContext());
			// The dialog is shown before its numbers and listeners are set, so both are filled in
			// on the open dialog.
			dialog.show();
			dialog.setFirstPhone(firstPhone);
			dialog.setSecondPhone(secondPhone);
			dialog.setFirstPhoneClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in and does not place
					// the call; the dialog is then cancelled so it is gone when the user comes
					// back.
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + firstPhone));
					getContext().startActivity(intent);
					dialog.cancel();
				}});
			dialog.setSecondPhoneClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + secondPhone));
					getContext().startActivity(intent);
					dialog.cancel();
				}});
		}
	}
	
	/**
	 * Sets each action button's visibility and the container's visibility from the status and the
	 * part, spare, photo and guaranty flags. If the status matches none of the cases, nothing is
	 * changed and the previous order's buttons stay as they were.
	 */
	private void updateDealButtons() {
		if(orderDetail != null) {
			String status = orderDetail.getStatus();
			if("200".equals(status)) {
				// Both branches show the abort button and hide the modify-time and photo buttons;
				// they differ in the express, contact and course buttons.
				if(orderDetail.getHasPart() && !orderDetail.hasGetSpare()) {		//有配件 且未得到配件
					modifyTimeItem.setVisibility(View.GONE);
					abortServiceItem.setVisibility(View.VISIBLE);
					checkPhotoItem.setVisibility(View.GONE);
					contactServiceItem.setVisibility(View.GONE);
					courseDetailItem.setVisibility(View.GONE);
					expressDetailItem.setVisibility(View.VISIBLE);
				} else {
					modifyTimeItem.setVisibility(View.GONE);
					abortServiceItem.setVisibility(View.VISIBLE);
					checkPhotoItem.setVisibility(View.GONE);
					if("1".equals(orderDetail.getGuaranty())) {
						contactServiceItem.setVisibility(View.VISIBLE);
					} else {
						contactServiceItem.setVisibility(View.GONE);
					}
					courseDetailItem.setVisibility(View.GONE);
					if(orderDetail.getHasPart()) {
						expressDetailItem.setVisibility(View.VISIBLE);
					} else {
						expressDetailItem.setVisibility(View.GONE);
					}
				}
				dealContainer.setVisibility(View.VISIBLE);
			} else if("300".equals(status)) {
				// With no photos uploaded, the photo button is hidden and the course button
				// depends on guaranty. Example: status "300", pictures uploaded, no parts: modify,
				// abort, photo, contact and course are visible and express is hidden.
				if(!orderDetail.isPicUpload()) {
					//已经没有上传照片
					modifyTimeItem.setVisibility(View.VISIBLE);
					abortServiceItem.setVisibility(View.VISIBLE);
					checkPhotoItem.setVisibility(View.GONE);
					contactServiceItem.setVisibility(View.GONE);
					if("1".equals(orderDetail.getGuaranty())) {
						courseDetailItem.setVisibility(View.VISIBLE);
					} else {
						courseDetailItem.setVisibility(View.GONE);
					}
					if(orderDetail.getHasPart()) {
						expressDetailItem.setVisibility(View.VISIBLE);
					} else {
						expressDetailItem.setVisibility(View.GONE);
					}
				} else {
					modifyTimeItem.setVisibility(View.VISIBLE);
					abortServiceItem.setVisibility(View.VISIBLE);
					checkPhotoItem.setVisibility(View.VISIBLE);
					contactServiceItem.setVisibility(View.VISIBLE);
					courseDetailItem.setVisibility(View.VISIBLE);
					if(orderDetail.getHasPart()) {
						expressDetailItem.setVisibility(View.VISIBLE);
					} else {
						expressDetailItem.setVisibility(View.GONE);
					}
				}
				dealContainer.setVisibility(View.VISIBLE);
			} else if("301".equals(status)) {
				// For "301", "600" and "601" only the container is hidden; the buttons inside keep
				// their earlier visibility, which cannot be seen while the container is gone.
				dealContainer.setVisibility(View.GONE);
			} else if("400".equals(status)) {
				// The only difference between these branches is the express button, which needs
				// both parts and a sent-damage flag.
				if(orderDetail.getHasPart() && orderDetail.hasSendDamage()) {
					modifyTimeItem.setVisibility(View.GONE);
					abortServiceItem.setVisibility(View.GONE);
					checkPhotoItem.setVisibility(View.VISIBLE);
					contactServiceItem.setVisibility(View.VISIBLE);
					courseDetailItem.setVisibility(View.VISIBLE);
					expressDetailItem.setVisibility(View.VISIBLE);
				} else {
					modifyTimeItem.setVisibility(View.GONE);
					abortServiceItem.setVisibility(View.GONE);
					checkPhotoItem.setVisibility(View.VISIBLE);
					contactServiceItem.setVisibility(View.VISIBLE);
					courseDetailItem.setVisibility(View.VISIBLE);
					expressDetailItem.setVisibility(View.GONE);
				}
				dealContainer.setVisibility(View.VISIBLE);
			} else if("500".equals(status)) {
				modifyTimeItem.setVisibility(View.GONE);
				abortServiceItem.setVisibility(View.GONE);
				checkPhotoItem.setVisibility(View.GONE);
				contactServiceItem.setVisibility(View.VISIBLE);
				courseDetailItem.setVisibility(View.VISIBLE);
				expressDetailItem.setVisibility(View.GONE);
				dealContainer.setVisibility(View.VISIBLE);
			} else if("501".equals(status)) {
				modifyTimeItem.setVisibility(View.GONE);
				abortServiceItem.setVisibility(View.GONE);
				checkPhotoItem.setVisibility(View.VISIBLE);
				contactServiceItem.setVisibility(View.VISIBLE);
				courseDetailItem.setVisibility(View.VISIBLE);
				expressDetailItem.setVisibility(View.GONE);
				dealContainer.setVisibility(View.VISIBLE);
			} else if("600".equals(status)) {
				dealContainer.setVisibility(View.GONE);
			} else if("601".equals(status)) {
				dealContainer.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Replaces the process area with one OrderProcessView subclass chosen by status. Each known
	 * status creates a new view bound to the bean.
	 */
	private void updateProcessView() {
		if(orderDetail != null) {
			// The old child is removed first, so repeated setOrderDetail calls never stack two
			// process views.
			processContainer.removeAllViews();
			OrderProcessView processView = null;
			String status = orderDetail.getStatus();
			if("200".equals(status)) {
				processView = new OrderAcceptView(getContext());
				processView.bindOrder(orderDetail);
			} else if("300".equals(status)) {
				processView = new OrderConfirmView(getContext());
				processView.bindOrder(orderDetail);
			} else if("301".equals(status)) {
				processView = new OrderApplyAbortView(getContext());
				processView.bindOrder(orderDetail);
			} else if("400".equals(status)) {
				processView = new OrderServerView(getContext());
				processView.bindOrder(orderDetail);
			} else if("500".equals(status)) {
				processView = new OrderApplySuccessView(getContext());
				processView.bindOrder(orderDetail);
			} else if("501".equals(status)) {
				processView = new OrderApplyFailView(getContext());
				processView.bindOrder(orderDetail);
			} else if("600".equals(status)) {
				processView = new OrderFinishView(getContext());
				processView.bindOrder(orderDetail);
			} else if("601".equals(status)) {
				processView = new OrderAbortView(getContext());
				processView.bindOrder(orderDetail);
			}
			if(processView != null) {
				processContainer.addView(processView);
				processContainer.setVisibility(View.VISIBLE);
			} else {
				// An unknown status leaves the container empty, so it is hidden rather than shown
				// blank.
				processContainer.setVisibility(View.GONE);
			}
		} else {
			processContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 展开收起更多信息栏
	 */
	private void toggleMore() {
		if(orderDetail != null) {
			String status = orderDetail.getStatus();
			// Toggling only changes the rows for "400", "500" and "501", the statuses whose "more"
			// row updateMoreButton shows. For those statuses the order id, name, phone and address
			// rows start hidden by their own update methods.
			if(expanded) {
				// The flag is cleared before the status check, so in the collapse path it ends up
				// false even when the status check fails and no row changes.
				expanded = false;
				if("400".equals(status) || "500".equals(status) || "501".equals(status)) {
					orderIdItem.setVisibility(View.GONE);
					nameItem.setVisibility(View.GONE);
					phoneItem.setVisibility(View.GONE);
					addressItem.setVisibility(View.GONE);
					expanded = false;
					moreText.setText(R.string.order_more_expand_title);
					moreIcon.setImageResource(R.drawable.order_info_more_expand_icon);
				}
			} else {
				if("400".equals(status) || "500".equals(status) || "501".equals(status)) {
					// Expanding shows all four rows together, without the per-status rules in
					// updateOrderId, updateName, updatePhone and updateAddress.
					orderIdItem.setVisibility(View.VISIBLE);
					nameItem.setVisibility(View.VISIBLE);
					phoneItem.setVisibility(View.VISIBLE);
					addressItem.setVisibility(View.VISIBLE);
					expanded = true;
					moreText.setText(R.string.order_more_collapse_title);
					moreIcon.setImageResource(R.drawable.order_info_more_collapse_icon);
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private void updateMoney() {
		if(orderDetail != null) {
			// Status "601" hides the row; the text below is still built, so the row is filled if a
			// later order shows it again.
			if ("601".equals(orderDetail.getStatus())) {
				//订单取消
				moneyItem.setVisibility(View.GONE);
			} else {
				moneyItem.setVisibility(View.VISIBLE);
			}
			if("1".equals(orderDetail.getGuaranty())) {
				//三包单
				moneyDetailText.setVisibility(View.VISIBLE);
				moneyItem.setEnabled(true);
				
				// The amount part is the money_logo string followed by getMoney(). Its length
				// marks where the theme-colored span ends and the reminder's span begins. Example:
				// if the logo is one character and the money is "50", the amount covers indices 0
				// to 3 and the reminder runs from 3 to the end.
				String moneyString = getResources().getString(R.string.money_logo) + orderDetail.getMoney();
				String additionString = String.format(getResources().getString(R.string.order_money_before_reminder), orderDetail.getMoney());
				SpannableString spanString;
				// Status "600" skips the reminder, so only the theme-color span at the end of this
				// branch applies.
				if("600".equals(orderDetail.getStatus())) {
					//服务完成
					spanString = new SpannableString(moneyString);
				} else {
					spanString = new SpannableString(moneyString + additionString);
					spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.order_detail_title_color)), moneyString.length(),
							spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				
				spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 0, moneyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				moneyView.setContentText(spanString);
			
			} else {
				if("600".equals(orderDetail.getStatus())) {
					//三包外 且 服务完成
					moneyDetailText.setVisibility(View.VISIBLE);
					moneyItem.setEnabled(true);
					SpannableString spanString = new SpannableString(getResources().getString(R.string.money_logo) + orderDetail.getMoney());
					spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 0,
							spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					moneyView.setContentText(spanString);
				}else {
					//三包外 未完成
					moneyDetailText.setVisibility(View.GONE);
					// A disabled view does not deliver taps to its click listener, so the fee
					// breakdown cannot be opened in this state.
					moneyItem.setEnabled(false);
					String moneyString = getResources().getString(R.string.money_logo) + orderDetail.getMoney();
					String additionString = String.format(getResources().getString(R.string.order_money_after_reminder), orderDetail.getMoney());
					SpannableString spanString = new SpannableString(moneyString + additionString);
					spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.order_detail_title_color)), moneyString.length(),
							spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 0, moneyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					moneyView.setContentText(spanString);
				}
			}
		}
	}
	
	private void updateOrderId() {
		if(orderDetail != null) {
			// The order id row is visible only for "200", "300" and "301". The text is always set,
			// so toggleMore can reveal a filled row for other statuses.
			if(!"200".equals(orderDetail.getStatus()) && !"300".equals(orderDetail.getStatus()) && !"301".equals(orderDetail.getStatus())) {
				orderIdItem.setVisibility(View.GONE);
			} else {
				orderIdItem.setVisibility(View.VISIBLE);
			}
			orderIdView.setContentText(orderDetail.getOid());
		}
	}
	
	private void updateName() {
		if(orderDetail != null) {
			String status = orderDetail.getStatus();
			// The name row shows only when guaranty is "1" and the status is "300".
			if("1".equals(orderDetail.getGuaranty())) {
				if("300".equals(status)) {
					nameItem.setVisibility(View.VISIBLE);
				} else {
					nameItem.setVisibility(View.GONE);
				}
			} else {
				nameItem.setVisibility(View.GONE);
			}
			nameView.setContentText(orderDetail.getName());
		}
	}
	
	private void updatePhone() {
		if(orderDetail != null) {
			String status = orderDetail.getStatus();
			// Both guaranty branches give the same result: the phone row shows only for status
			// "300".
			if("1".equals(orderDetail.getGuaranty())) {
				if("300".equals(status)) {
					phoneItem.setVisibility(View.VISIBLE);
				} else {
					phoneItem.setVisibility(View.GONE);
				}
			} else {
				if("300".equals(status)) {
					phoneItem.setVisibility(View.VISIBLE);
				} else {
					phoneItem.setVisibility(View.GONE);
				}
			}
			phoneView.setContentText(orderDetail.getMobile());
		}
	}
	
	/**
	 * Builds the request text as a service-type prefix, the description, a newline and a copy
	 * hint. Service type "1" picks the shop prefix; any other value, including null, picks the
	 * visit prefix.
	 */
	private void updateRequest() {
		if (orderDetail != null) {
			String serviceType;
			if("1".equals(orderDetail.getService_type())) {
				serviceType = getResources().getString(R.string.order_accept_service_type_shop_reminder);
			} else {
				serviceType = getResources().getString(R.string.order_accept_service_type_visit_reminder);
			}
			String content = serviceType + orderDetail.getDescription();
			SpannableString spanString = new SpannableString(content + "\n"
					+ getResources().getString(R.string.order_content_copy));
			spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)),
					0, serviceType.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The hint's range is measured back from the end of the string. Example: a 4-character
			// prefix, a 10-character description and a 6-character hint give 4+10+1+6 = 21
			// characters, so the hint spans 15 to 21. The prefix spans 0 to 4.
			spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)),
					spanString.length() - getResources().getString(R.string.order_content_copy).length(), spanString.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The hint is drawn at 80% of the normal text size, on top of the theme color set by
			// the span above.
			spanString.setSpan(new RelativeSizeSpan(0.8f),
					spanString.length() - getResources().getString(R.string.order_content_copy).length(), spanString.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			requestView.setContentText(spanString);
		}
	}
	
	/**
	 * Shows the "more" row only for "400", "500" and "501", and resets the flag, label and icon to
	 * the collapsed state. The four detail rows were already hidden for those statuses by the
	 * update methods called earlier in setOrderDetail.
	 */
	private void updateMoreButton() {
		if(orderDetail != null) {
			if ("400".equals(orderDetail.getStatus()) || "500".equals(orderDetail.getStatus()) || "501".equals(orderDetail.getStatus())) {
				moreItem.setVisibility(View.VISIBLE);
			} else {
				moreItem.setVisibility(View.GONE);
			}
			expanded = false;
			moreText.setText(R.string.order_more_expand_title);
			moreIcon.setImageResource(R.drawable.order_info_more_expand_icon);
		}
	}
	
	public void updateAddress() {
		if(orderDetail != null) {
			if ("200".equals(orderDetail.getStatus()) || "300".equals(orderDetail.getStatus())) {
				addressItem.setVisibility(View.VISIBLE);
			} else {
				addressItem.setVisibility(View.GONE);
			}
			// When province equals city, the province is dropped so the name does not appear
			// twice. Example: province "A", city "A" gives city + area + town + address. A null
			// province always takes the else branch.
			if(orderDetail.getProvince() != null && orderDetail.getProvince().equals(orderDetail.getCity())) {
				addressView.setContentText(orderDetail.getCity() + orderDetail.getArea() + orderDetail.getTown() + orderDetail.getAddress());
			} else {
				addressView.setContentText(orderDetail.getProvince() + orderDetail.getCity() + orderDetail.getArea() + orderDetail.getTown() + orderDetail.getAddress());
			}
		}
	}
	
	/**
	 * A null bean is ignored and the previously shown order stays on screen. Otherwise the bean is
	 * stored first, because every update method reads the field rather than a parameter.
	 */
	public void setOrderDetail(OrderDetailBean orderDetail) {
		if(orderDetail != null) {
			this.orderDetail = orderDetail;
			updateProcessView();
			updateOrderId();
			updateRequest();
			updateMoney();
			updateName();
			updatePhone();
			updateAddress();
			updateMoreButton();
			updateDealButtons();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_request:
			if(orderDetail != null) {
				ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				// ClipboardManager.setText is a deprecated call, which is why this method carries
				// @SuppressWarnings. Only the description is copied, without the service-type
				// prefix or the hint.
				clipboard.setText(orderDetail.getDescription()); //复制
				if(clipboard.getText() != null) {
					ToastUtils.showToastMessage(AppUtils.getString(R.string.copy_success));
				}
			}
			break;
		case R.id.order_money_item:
			if(orderDetail != null && getContext() != null) {
				// Only null or the exact string "0" counts as no fee; for example, "0.00" still
				// opens the breakdown screen.
				if(orderDetail.getMoney() == null || orderDetail.getMoney().equals("0")) {
					ToastUtils.showToast(R.string.order_no_money_detail);
				} else {
					Intent intent = new Intent(getContext(), OrderMoneyActivity.class);
					// OrderMoneyActivity reads the status, the order id under "data", and this
					// boolean, which defaults to true there when missing.
					intent.putExtra("order_status", orderDetail.getStatus());
					intent.putExtra("data", orderDetail.getOid());
					if("1".equals(orderDetail.getGuaranty())) {
						intent.putExtra("order_guaranty_type", true);
					} else {
						intent.putExtra("order_guaranty_type", false);
					}
					getContext().startActivity(intent);
				}
			}
			
			break;
		case R.id.order_phone_item:
			// The event is recorded on every tap, including when there is no number to dial.
			StatisticsHelper.recordEvent(getContext(), "order_detail_contact_customer");
			if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getMobile())) {
				// Two numbers open the chooser dialog; one number dials directly; an empty first
				// number shows a failure toast even if a second number exists.
				if(!TextUtils.isEmpty(orderDetail.getMobile_second())) {
					showPhoneDialog(orderDetail.getMobile(), orderDetail.getMobile_second());
				} else {
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + orderDetail.getMobile()));
					getContext().startActivity(intent);
				}
			} else {
				ToastUtils.showToast(R.string.order_phone_fail);
			}
			
			break;
		case R.id.order_address_item:
			StatisticsHelper.recordEvent(getContext(), "order_detail_map");
			if(orderDetail != null) {
				Intent intent = new Intent(getContext(), MapActivity.class);
				// The longitude key is spelled as the receiving screen expects; changing it on one
				// side alone breaks the lookup.
				intent.putExtra("client_longtitude", orderDetail.getLongitude());// 用户地址经度
				intent.putExtra("client_latitude", orderDetail.getLatitude());// 用户地址纬度
				getContext().startActivity(intent);
			}
			break;
		case R.id.order_more_item:
			toggleMore();
			break;
		case R.id.order_modify_time_item:
			//更改时间
			if(orderDetail != null && getContext() != null) {
				Intent intent = new Intent(getContext(), OrderTimeActivity.class);
				// The cast requires this view's context to be an Activity; any other context
				// throws ClassCastException. With request code 1, the result is delivered to that
				// Activity.
				intent.putExtra(OrderTimeActivity.INTENT_ORDER_TIME_TYPE, OrderTimeActivity.INTENT_MODIFY_ORDER_TIME);
				intent.putExtra("order_id", orderDetail.getOid());
				((Activity)getContext()).startActivityForResult(intent, 1);
			}
			
			break;
		case R.id.order_abort_service_item:
			//放弃服务
			if(orderDetail != null && getContext() != null) {
				Intent intent = new Intent(getContext(), AbortServiceActivity.class);
				intent.putExtra("order_id", orderDetail.getOid());
				((Activity)getContext()).startActivityForResult(intent, 1);
			}
			
			break;
		case R.id.order_check_photo_item:
			//服务照片
			if(orderDetail != null && getContext() != null) {
				Intent intent = new Intent(getContext(), OrderServiceActivity.class);
				intent.putExtra("order_id", orderDetail.getOid());
				((Activity)getContext()).startActivityForResult(intent, 1);
			}
			
			break;
		case R.id.order_contact_service_item:
			//联系客服
			if(orderDetail != null && orderDetail.getSupportInfo() != null && getContext() != null) {
				Intent intent = new Intent(getContext(), ContactSupportActivity.class);
				intent.putParcelableArrayListExtra("data", orderDetail.getSupportInfo());
				intent.putExtra("apply_part", orderDetail.getApplySpareTip());
				intent.putExtra("order_id", orderDetail.getOid());
				((Activity)getContext()).startActivityForResult(intent, 1);
			}
			
			break;
		case R.id.order_course_detail_item:
			//查看课程详情
			if(orderDetail != null && !TextUtils.isEmpty(orderDetail.getOid())) {
				// Opens an in-app web view whose URL is the fixed service path followed by the
				// order id. An empty id opens nothing.
				AppUtils.openWebview((Activity)getContext(), getResources().getString(R.string.course_title), "http://repair.example/Service/service/serviceInfo/" + orderDetail.getOid());
			}
			break;
		case R.id.order_express_detail_item:
			//查看配件详情
			if(orderDetail != null && getContext() != null) {
				Intent intent = new Intent(getContext(), ExpressDetailActivity.class);
				intent.putExtra("order_id", orderDetail.getOid());
				intent.putExtra("data", orderDetail.getAddressInfo());
				((Activity)getContext()).startActivityForResult(intent, 1);
			}
			
			break;
		default:
			break;
		}
	}
}
