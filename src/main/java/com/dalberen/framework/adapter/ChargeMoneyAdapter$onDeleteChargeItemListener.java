package com.dalberen.framework.adapter;

/**
 * Called with the list position of the charge item to delete.
 */
public interface ChargeMoneyAdapter$onDeleteChargeItemListener {

	public void deleteItem(int position);
}
