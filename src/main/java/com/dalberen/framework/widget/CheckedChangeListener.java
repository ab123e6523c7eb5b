/*
 * Reads the new state from the callback and picks one of two colour resources for the label of the
 * CheckboxWithText it was built with.
 */
package com.dalberen.framework.widget;

import android.widget.CompoundButton;

import com.dalberen.R;

/**
 * Colours the label by the box state, however the box was changed.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final CheckboxWithText view;

	CheckedChangeListener(CheckboxWithText view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		view.textView.setTextColor(view.getResources().getColor(isChecked
				? R.color.checkbox_with_text_select_color : R.color.checkbox_with_text_unselect_color));
	}
}
