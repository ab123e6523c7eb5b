/*
 * A labeled text-entry row. The constructor inflates a layout into this RelativeLayout, finds its
 * title and content views, and sets the title from an XML attribute. The public methods read,
 * write, focus, enable or change the input type of the content field. If the layout lacks that
 * field, each of them does nothing, or returns null.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberen.R;

public class OrderEdittextItemView extends RelativeLayout {

	TextView titleView;
	EditText contentView;

	public OrderEdittextItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.orderEdittextItemAttributes);
		LayoutInflater.from(getContext()).inflate(R.layout.order_edittext_item,
				this);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (EditText) findViewById(R.id.content);
		String title = typedArray.getString(R.styleable.orderEdittextItemAttributes_title);
		// An empty or absent attribute leaves the title text from the layout in place.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		// Recycled only after the title is read, because the array must not be used after
		// recycling.
		typedArray.recycle();
	}

	public void requestContentFocus() {
		if (contentView != null) {
			contentView.requestFocus();
		}
	}
	public String getContent() {
		return contentView != null ? contentView.getText().toString() : null;
	}

	public void setContent(String content) {
		if (contentView != null) {
			 contentView.setText(content);
		}
	}
	
	public void setEditable(boolean editable) {
		if (contentView != null) {
			contentView.setEnabled(editable);
		}
	}

	public void setInputType(int inputType) {
		if (contentView != null) {
			contentView.setInputType(inputType);
		}
	}
}
