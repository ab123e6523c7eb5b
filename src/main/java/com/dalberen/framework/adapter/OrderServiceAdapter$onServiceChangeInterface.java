package com.dalberen.framework.adapter;

/**
 * Row callbacks; positions are passed here as strings.
 */
public interface OrderServiceAdapter$onServiceChangeInterface {

	public void onDelete(String position);
	
	public void onModify(String pos, String remark);
}
