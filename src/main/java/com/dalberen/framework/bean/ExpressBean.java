/*
 * Plain holder of an order's delivery details, stored in OrderDetailBean as addressInfo; being
 * Serializable, every field must stay serializable, which plain strings are.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;

/**
 * Express address of an order: address, receiver, phone, and a remark with its image.
 */
public class ExpressBean implements Serializable {
	private String address;
	private String username;
	/**
	 * Receiver's phone kept as text, so leading zeros and symbols survive.
	 */
	private String phone;
	private String remark;
	/**
	 * Kept as a single string; nothing here splits or checks it.
	 */
	private String remarkimg;

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getRemark() {
		return remark;
	}

	public String getRemarkimg() {
		return remarkimg;
	}

	public String getUsername() {
		return username;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRemarkimg(String remarkimg) {
		this.remarkimg = remarkimg;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
