/*
 * Sends the template at the tapped view's tagged position to changeListener.onModify with a
 * 1-based number, so position 0 is reported as 1.
 */
package com.dalberen.framework.adapter;

import android.view.View;

class MachineModifyClickListener implements View.OnClickListener {

	final OrderServiceMachineAdapter adapter;
	
	MachineModifyClickListener(OrderServiceMachineAdapter adapter) { this.adapter = adapter; }
	
	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		if (null != adapter.changeListener && null != adapter.templates && adapter.templates.size() > pos) {
			adapter.changeListener.onModify(pos + 1, adapter.templates.get(pos));
		}
	}

}
