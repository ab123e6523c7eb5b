/*
 * When tapped, hands the row position fixed at construction to the ChargeMoneyAdapter's
 * deleteListener. Nothing happens if no listener is set.
 */
package com.dalberen.framework.adapter;

import android.view.View;

class ChargeMoneyDeleteClickListener implements View.OnClickListener {

	final ChargeMoneyAdapter adapter;
	
	final int position;
	
	ChargeMoneyDeleteClickListener(ChargeMoneyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.deleteListener) {
			adapter.deleteListener.deleteItem(position);
		}
	}

}
