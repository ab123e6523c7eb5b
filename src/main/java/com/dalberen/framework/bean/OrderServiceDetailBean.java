/*
 * Holds service strings plus OrderServiceTemplateBean data in two places: a list in repairDetail
 * and a single object in template, each set through its own setter.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

public class OrderServiceDetailBean {
	private String ondoor_reason;
	private ArrayList<OrderServiceTemplateBean> repairDetail;
	private String service_type;
	private String skills;
	/**
	 * Not tied to repairDetail: this template need not appear in that list, and either one stays
	 * null until its setter runs.
	 */
	private OrderServiceTemplateBean template;
	
	public String getOndoor_reason() {
		return ondoor_reason;
	}
	public ArrayList<OrderServiceTemplateBean> getRepairDetail() {
		return repairDetail;
	}
	public String getService_type() {
		return service_type;
	}
	public String getSkills() {
		return skills;
	}
	public OrderServiceTemplateBean getTemplate() {
		return template;
	}
	public void setOndoor_reason(String ondoor_reason) {
		this.ondoor_reason = ondoor_reason;
	}
	public void setRepairDetail(ArrayList<OrderServiceTemplateBean> repairDetail) {
		this.repairDetail = repairDetail;
	}
	public void setService_type(String service_type) {
		this.service_type = service_type;
	}
	public void setSkills(String skills) {
		this.skills = skills;
	}
	public void setTemplate(OrderServiceTemplateBean template) {
		this.template = template;
	}
	
	
}
