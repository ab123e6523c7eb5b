/*
 * Groups a repair id and a skills string with an image list and an UploadServiceBean list;
 * OrderServiceDetailBean and OrderServiceItemBean both hold it in lists.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderServiceTemplateBean implements Serializable {
	private ArrayList<UploadImageBean> picInfo;	//用数组存储当前这条数据对应的多张图片
	private String repairId;
	/**
	 * Default serialization writes this list with its elements, so serializing a template needs
	 * every UploadServiceBean in it to be Serializable, as UploadImageBean in picInfo already is.
	 */
	private ArrayList<UploadServiceBean> repairInfo;
	private String skills;
	public ArrayList<UploadImageBean> getPicInfo() {
		return picInfo;
	}
	public String getRepairId() {
		return repairId;
	}
	public ArrayList<UploadServiceBean> getRepairInfo() {
		return repairInfo;
	}
	public String getSkills() {
		return skills;
	}
	public void setPicInfo(ArrayList<UploadImageBean> picInfo) {
		this.picInfo = picInfo;
	}
	public void setRepairId(String repairId) {
		this.repairId = repairId;
	}
	public void setRepairInfo(ArrayList<UploadServiceBean> repairInfo) {
		this.repairInfo = repairInfo;
	}
	public void setSkills(String skills) {
		this.skills = skills;
	}
	
	
	
}
