/*
 * Wraps two strings and a list of OrderServiceItemBean entries in repairDetail; setRepairDetail
 * keeps the given list reference, not a copy, so the caller and this bean share one list.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

public class OrderServiceBean {
	private String nextDoor;
	private ArrayList<OrderServiceItemBean> repairDetail;
	private String service_type;
	public String getNextDoor() {
		return nextDoor;
	}
	public ArrayList<OrderServiceItemBean> getRepairDetail() {
		return repairDetail;
	}
	public String getService_type() {
		return service_type;
	}
	public void setNextDoor(String nextDoor) {
		this.nextDoor = nextDoor;
	}
	public void setRepairDetail(ArrayList<OrderServiceItemBean> repairDetail) {
		this.repairDetail = repairDetail;
	}
	public void setService_type(String service_type) {
		this.service_type = service_type;
	}
	
}
