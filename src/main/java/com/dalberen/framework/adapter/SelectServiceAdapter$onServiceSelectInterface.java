package com.dalberen.framework.adapter;

/**
 * Callbacks for the add and sub buttons; each passes a count.
 */
public interface SelectServiceAdapter$onServiceSelectInterface {

	public void onAdd(int count);
	
	public void onSub(int count);
}
