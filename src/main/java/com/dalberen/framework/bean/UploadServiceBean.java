/*
 * Plain Serializable holder of a service item's id, name and detail list.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One service item of a repair with its detail counts.
 */
public class UploadServiceBean implements Serializable {
	private int id;
	private String name;
	/**
	 * Serializing this bean also serializes the list, so DetailBean must be Serializable too, or
	 * writing throws NotSerializableException.
	 */
	private ArrayList<DetailBean> detail;

	public ArrayList<DetailBean> getDetail() {
		return detail;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setDetail(ArrayList<DetailBean> detail) {
		this.detail = detail;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
