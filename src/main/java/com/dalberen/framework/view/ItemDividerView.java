/*
 * Inflates the item_divider_view layout into itself from either constructor, so the divider row
 * can be placed in XML or created in code.
 */
package com.dalberen.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalberen.R;

public class ItemDividerView extends LinearLayout {

	public ItemDividerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.item_divider_view,
				this);
	}

	public ItemDividerView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.item_divider_view,
				this);
	}

}
