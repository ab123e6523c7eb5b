/*
 * A Button whose text and visibility follow the state of an order. setStatus reads status and
 * guaranty from an OrderDetailBean and picks a string resource for statuses "200", "300", "400"
 * and "501", while it hides the button for "301", "500", "600" and "601". setButtonEnable switches
 * the enabled and disabled order backgrounds together with the enabled flag.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;

public class OrderDealButton extends Button {
	private Context context;
	/**
	 * Holds the last status read by setStatus; it starts empty and becomes null if the bean has no
	 * status.
	 */
	private String status = "";

	public OrderDealButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
	}

	public OrderDealButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public OrderDealButton(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void setButtonEnable(boolean enable) {
		if (enable) {
			setBackgroundResource(R.drawable.button_order_enable_background);
			setEnabled(true);
		} else {
			setBackgroundResource(R.drawable.button_order_disable_background);
			setEnabled(false);
		}
	}

	public void setStatus(OrderDetailBean data) {
		// A null bean, status or guaranty leaves the text and visibility unchanged, and so does
		// any status not listed below.
		if (data != null) {
			String guaranty = data.getGuaranty();
			// 获取订单状态
			status = data.getStatus();
			if (status != null && guaranty != null) {
				if (status.equals("200")) {
					// The get-part text shows only when the order has parts and the spare has not
					// been fetched; for example, hasPart true and hasGetSpare false. Any other
					// combination shows the confirm-time text.
					if (data.getHasPart() && !data.hasGetSpare()) {
						// 有备件未领取
						setText(getResources().getString(
								R.string.order_deal_button_get_part));
						setVisibility(View.VISIBLE);
					} else {
						setText(getResources().getString(
								R.string.order_deal_button_confim_time));
						setVisibility(View.VISIBLE);
					}
				} else if (status.equals("300")) {
					// guaranty is compared as the string "1"; any other value, including "0",
					// takes the else branch.
					if ("1".equals(guaranty)) {
						// 保内
						setText(getResources().getString(
								R.string.order_deal_button_verify_code));
						setVisibility(View.VISIBLE);
					} else {
						// 保外
						setText(getResources().getString(
								R.string.order_deal_button_charge_monye));
						setVisibility(View.VISIBLE);
					}
				} else if (status.equals("301")) {
					setVisibility(View.GONE);
				} else if (status.equals("400")) {
					// For status "400" with a guaranty other than "1", neither branch runs and the
					// button keeps its earlier text and visibility.
					if ("1".equals(guaranty)) {
						// 保内
						if (data.getHasPart() && !data.hasSendDamage()) {
							// 送损
							setVisibility(View.VISIBLE);
							setText(getResources().getString(
									R.string.order_deal_button_send_damage));
						} else {
							setVisibility(View.GONE);
						}
					}
				} else if (status.equals("500")) {
					setVisibility(View.GONE);
				} else if (status.equals("501")) {
					// 申请失败
					setVisibility(View.VISIBLE);
					setText(getResources().getString(
							R.string.order_deal_button_apply_fail));
				} else if (status.equals("600")) {
					setVisibility(View.GONE);
				} else if (status.equals("601")) {
					setVisibility(View.GONE);
				}
			}
		}
	}

}
