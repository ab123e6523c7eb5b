/*
 * A checkbox with a text label beside it, where clicking the label also toggles the box. The
 * constructors all lead to initView, which inflates the layout into this LinearLayout. It then
 * sets the label from an XML attribute and puts listeners on both children. A label click flips
 * the checked state and sets the colour for the new state. Changes made on the box itself go
 * through CheckedChangeListener.
 */
package com.dalberen.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.R;

/**
 *
 * 带有文字的选框
 */

public class CheckboxWithText extends LinearLayout implements View.OnClickListener {

	private CheckBox checkBox;
	TextView textView;

	public CheckboxWithText(Context context) {
		this(context, null);
	}

	public CheckboxWithText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckboxWithText(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// Passing this as root attaches the inflated children straight to this layout, so no extra
		// wrapper view has to be added.
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.widget_checkbox_with_text, this);
		textView = (TextView) v.findViewById(R.id.text);
		textView.setOnClickListener(this);
		checkBox = (CheckBox) v.findViewById(R.id.checkbox);
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));

		// Only the first attribute of the CheckboxWithText styleable is read, as the label text.
		// If it is absent, the layout's own text stays.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CheckboxWithText);
		if (a.hasValue(0)) {
			String label = a.getString(a.getIndex(0));
			textView.setText(label);
		}
		// The TypedArray must be recycled once the label has been read.
		a.recycle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the label registers this class as a click listener, so the box's own clicks never
		// reach this method.
		case R.id.text:
			if (checkBox.isChecked()) {
				// setChecked also fires the CheckedChangeListener installed in initView, which sets
				// the same label colour.
				checkBox.setChecked(false);
				textView.setTextColor(getResources().getColor(R.color.checkbox_with_text_unselect_color));
			} else {
				checkBox.setChecked(true);
				textView.setTextColor(getResources().getColor(R.color.checkbox_with_text_select_color));
			}
			break;

		default:
			break;
		}
	}
}
