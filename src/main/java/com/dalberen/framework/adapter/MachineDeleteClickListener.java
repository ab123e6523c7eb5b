/*
 * Sends the template at the tapped view's tagged position to changeListener.onDelete. The call is
 * skipped when the listener or template list is missing or the position is past the end.
 */
package com.dalberen.framework.adapter;

import android.view.View;

class MachineDeleteClickListener implements View.OnClickListener {
	
	final OrderServiceMachineAdapter adapter;
	
	MachineDeleteClickListener(OrderServiceMachineAdapter adapter) { this.adapter = adapter; }

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		if (null != adapter.changeListener && null != adapter.templates && adapter.templates.size() > pos) {
			adapter.changeListener.onDelete(adapter.templates.get(pos));
		}

	}

}
