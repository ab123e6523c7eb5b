/*
 * Renders one order-detail line as a pair of text views, filled either from XML attributes or in
 * code from an OrderDetailBean.Extend, whose title gets a full-width colon appended. The XML
 * constructor applies one text colour to both views, taken from the textColor attribute or else
 * the order_detail_title_color resource; the code-only constructor keeps the layout's colours. Of
 * the setContentText overloads, only the Spanned one ignores a null text.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;

/**
 * A label and content pair for order details.
 */
public class OrderDetailItemView extends RelativeLayout {

	TextView titleView;
	TextView contentView;
	/**
	 * Set only by the XML constructor; it stays 0 when the view is built in code.
	 */
	int color;

	public OrderDetailItemView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.order_detail_item,
				this);
		// The title text is bound to the view with id time in this layout.
		titleView = (TextView) findViewById(R.id.time);
		contentView = (TextView) findViewById(R.id.content);
	}

	public OrderDetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.orderDetailItemAttributes);
		LayoutInflater.from(getContext()).inflate(R.layout.order_detail_item,
				this);
		titleView = (TextView) findViewById(R.id.time);
		contentView = (TextView) findViewById(R.id.content);
		String title = a.getString(R.styleable.orderDetailItemAttributes_title);
		String content = a.getString(R.styleable.orderDetailItemAttributes_content);
		color = a.getColor(R.styleable.orderDetailItemAttributes_textColor, getResources()
				.getColor(R.color.order_detail_title_color));
		titleView.setTextColor(color);
		contentView.setTextColor(color);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		}
		a.recycle();
	}

	/**
	 * Caps how many lines the content may wrap to; for example, 1 keeps it to a single line.
	 */
	public void setContentLine(int lineNum) {
		if (contentView != null) {
			contentView.setMaxLines(lineNum);
		}
	}
	
	public void setContentText(int resId) {
		if (contentView != null) {
			contentView.setText(resId);
		}
	}
	
	public void setContentText(SpannableString text) {
		if (contentView != null) {
			contentView.setText(text);
		}
	}
	
	public void setContentText(Spanned text) {
		if (contentView != null && text != null) {
			contentView.setText(text);
		}
	}
	
	public void setContentText(String s) {
		if (contentView != null) {
			contentView.setText(s);
		}
	}
	
	public void setData(OrderDetailBean.Extend data) {
		if (data != null) {
			// For example, the title "Model" becomes "Model：" with a full-width colon.
			setTitleText(data.getTitle() + "：");
			setContentText(data.getContent());
		}
	}
	
	/**
	 * resId is a colour resource that is resolved here, so passing a colour value directly would
	 * be read as a resource id.
	 */
	public void setTextColor(int resId) {
		if (titleView != null && contentView != null) {
			titleView.setTextColor(getResources().getColor(resId));
			contentView.setTextColor(getResources().getColor(resId));
		}
	}

	/**
	 * This writes to titleView, the label on the left.
	 */
	public void setTitleText(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}
}
