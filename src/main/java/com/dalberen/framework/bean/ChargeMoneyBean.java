/*
 * Pairs a fee's display name with its amount, both kept as text.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;

/**
 * 金额
 */
public class ChargeMoneyBean implements Serializable {
	private String fee;// 金额
	private String feeName;// 金额名

	/**
	 * The name comes first and the amount second. Swapping the two arguments still compiles but
	 * mislabels the fee.
	 */
	public ChargeMoneyBean(String feeName, String fee) {
		this.feeName = feeName;
		this.fee = fee;
	}

	public String getFee() {
		return fee;
	}

	public String getFeeName() {
		return feeName;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setFeeName(String feeName) {
		this.feeName = feeName;
	}

}
