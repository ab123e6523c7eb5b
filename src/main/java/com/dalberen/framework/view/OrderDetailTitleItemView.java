/*
 * Shows the same label-and-content row as OrderDetailItemView, but inflated from
 * order_detail_title_item, and it reuses the orderDetailItemAttributes styleable for title and
 * content without applying any text colour. setData fills both views from an
 * OrderDetailBean.Extend and appends a full-width colon to the title. The setContentText overloads
 * set the content from a resource, a SpannableString or a String.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;
import com.dalberen.framework.bean.OrderDetailBean;

public class OrderDetailTitleItemView extends RelativeLayout {

	TextView titleView;
	TextView contentView;

	public OrderDetailTitleItemView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(
				R.layout.order_detail_title_item, this);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);
	}

	public OrderDetailTitleItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.orderDetailItemAttributes);
		LayoutInflater.from(getContext()).inflate(
				R.layout.order_detail_title_item, this);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);

		// Index 0 fills the title view.
		String title = a.getString(R.styleable.orderDetailItemAttributes_title);
		String content = a.getString(R.styleable.orderDetailItemAttributes_content);

		// A missing attribute leaves the layout's default text in place.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		}
		a.recycle();
	}

	public void setContentText(int resId) {
		if (contentView != null) {
			contentView.setText(resId);
		}
	}

	public void setContentText(SpannableString ss) {
		if (contentView != null) {
			contentView.setText(ss);
		}
	}

	public void setContentText(String content) {
		if (contentView != null) {
			contentView.setText(content);
		}
	}

	/**
	 * A null Extend leaves both views untouched, while a null title still becomes "null：" through
	 * string concatenation.
	 */
	public void setData(OrderDetailBean.Extend data) {
		if (data != null) {
			setTitleText(data.getTitle() + "：");
			setContentText(data.getContent());
		}
	}

	public void setTitleText(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

}
