/*
 * Passes the position stored in the tapped view's tag to the adapter's selectListener.onAdd, and
 * does nothing when no listener is set.
 */
package com.dalberen.framework.adapter;

import android.view.View;

class SelectServiceAddClickListener implements View.OnClickListener {

	final SelectServiceAdapter adapter;
	
	SelectServiceAddClickListener(SelectServiceAdapter adapter) { this.adapter = adapter; }

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		if (null != adapter.selectListener) {
			adapter.selectListener.onAdd(pos);
		}
	}

}
