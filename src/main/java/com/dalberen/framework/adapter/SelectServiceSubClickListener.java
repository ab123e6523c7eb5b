/*
 * Passes the position stored in the tapped view's tag to the adapter's selectListener.onSub; if no
 * listener is set, the tap is ignored.
 */
package com.dalberen.framework.adapter;

import android.view.View;

class SelectServiceSubClickListener implements View.OnClickListener {
	
	final SelectServiceAdapter adapter;
	
	SelectServiceSubClickListener(SelectServiceAdapter adapter) { this.adapter = adapter; }

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		if (null != adapter.selectListener) {
			adapter.selectListener.onSub(pos);
		}
	}

}
