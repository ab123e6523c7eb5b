/*
 * Pairs two strings with a list of OrderServiceTemplateBean in repairInfos, sitting between
 * OrderServiceBean's repairDetail list and the templates it nests.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

public class OrderServiceItemBean {
	private String ondoor;
	private ArrayList<OrderServiceTemplateBean> repairInfos;
	private String service_type;
	public String getOndoor() {
		return ondoor;
	}
	public ArrayList<OrderServiceTemplateBean> getRepairInfos() {
		return repairInfos;
	}
	public String getService_type() {
		return service_type;
	}
	public void setOndoor(String ondoor) {
		this.ondoor = ondoor;
	}
	/**
	 * Keeps the caller's list, not a copy, so later changes to that list show up here.
	 */
	public void setRepairInfos(ArrayList<OrderServiceTemplateBean> repairInfos) {
		this.repairInfos = repairInfos;
	}
	public void setService_type(String service_type) {
		this.service_type = service_type;
	}
	
}
