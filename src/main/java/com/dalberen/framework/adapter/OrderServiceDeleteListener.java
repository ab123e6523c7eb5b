/*
 * Reads the Integer position from the tapped view's tag and, if a change listener exists and the
 * position lies within serviceItems, passes that item's getOndoor value to onDelete.
 */
package com.dalberen.framework.adapter;

import android.view.View;

class OrderServiceDeleteListener implements View.OnClickListener {
	
	final OrderServiceAdapter adapter;
	
	OrderServiceDeleteListener(OrderServiceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		int position = (Integer) v.getTag();
		
		if (adapter.changeListener != null && adapter.serviceItems != null && adapter.serviceItems.size() > position) {
			adapter.changeListener.onDelete(adapter.serviceItems.get(position).getOndoor());
		}
	}
}
