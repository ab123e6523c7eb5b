/*
 * Inflates a row with title, remind and content text views and fills them from the moneyDetailItem
 * XML attributes. setContentText and setItemTitle can change the content and title afterwards,
 * while the remind text can only be set from XML.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;

public class MoneyDetailItemView extends RelativeLayout {

	TextView titleView;
	TextView remindView;
	TextView contentView;

	public MoneyDetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.moneyDetailItem);
		LayoutInflater.from(getContext()).inflate(
				R.layout.money_detail_item, this);
		titleView = (TextView) findViewById(R.id.money_title);
		remindView = (TextView) findViewById(R.id.money_remind);
		contentView = (TextView) findViewById(R.id.money_content);

		String title = a.getString(R.styleable.moneyDetailItem_title);
		String remind = a.getString(R.styleable.moneyDetailItem_remind);
		String content = a.getString(R.styleable.moneyDetailItem_content);
		// An empty or missing attribute keeps the layout's default text instead of blanking it.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(remind)) {
			remindView.setText(remind);
		}
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
		}
		// Recycled after the last read, because the TypedArray must not be read once it has been
		// returned for reuse.
		a.recycle();
	}
	
	public void setContentText(String text) {
		if (contentView != null) {
			contentView.setText(text);
		}
	}
	
	public void setItemTitle(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}
}
