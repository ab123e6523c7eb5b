/*
 * Marks a tapped abort-reason row as selected with a theme-coloured title, the selected background
 * and a visible check box, then reports the row's position to the adapter's listener if one is
 * set.
 */
package com.dalberen.framework.adapter;

import android.view.View;

import com.dalberen.R;

class AbortReasonClickListener implements View.OnClickListener {
	
	final AbortReasonAdapter adapter;
	
	AbortReasonClickListener(AbortReasonAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		AbortReasonViewHolder holder = (AbortReasonViewHolder) v.getTag();
		holder.titleView.setTextColor(adapter.context.getResources().getColor(R.color.theme_color));
		holder.rootLayout.setBackgroundResource(R.drawable.skill_item_select_background);
		holder.checkBox.setVisibility(View.VISIBLE);

		// The title view's tag must hold an Integer position, or this cast throws.
		int position = (Integer) holder.titleView.getTag();
		
		if (adapter.listener != null) {
			adapter.listener.onReasonSelect(position);
		}
	}
	
}
