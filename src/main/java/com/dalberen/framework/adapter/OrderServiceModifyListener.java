/*
 * Reads the Integer position from the tapped view's tag and, if a change listener exists and the
 * position lies within serviceItems, calls onModify with that item's getOndoor value.
 */
package com.dalberen.framework.adapter;

import android.view.View;

class OrderServiceModifyListener implements View.OnClickListener {
	
	final OrderServiceAdapter adapter;
	
	OrderServiceModifyListener(OrderServiceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		int position = (Integer) v.getTag();
		
		if (adapter.changeListener != null && adapter.serviceItems != null && adapter.serviceItems.size() > position) {
			// The first argument is one-based: position 0 is sent as "1".
			adapter.changeListener.onModify(String.valueOf(position + 1), adapter.serviceItems.get(position).getOndoor());
		}
		
	}
}
