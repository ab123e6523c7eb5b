/*
 * Holds a fee, its description and its name as plain strings, stored and returned unchanged with
 * no parsing or checks.
 */
package com.dalberen.framework.bean;

public class OrderMoneyItemBean {
	private String fee;
	private String feeDesc;
	private String feeName;
	
	public String getFee() {
		return fee;
	}
	public String getFeeDesc() {
		return feeDesc;
	}
	public String getFeeName() {
		return feeName;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public void setFeeDesc(String feeDesc) {
		this.feeDesc = feeDesc;
	}
	public void setFeeName(String feeName) {
		this.feeName = feeName;
	}

}
