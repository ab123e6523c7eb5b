/*
 * Carries one withdrawal request's bank category, account and amount, all set once through the
 * constructor as strings.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;

/**
 * 提现信息
 */
public class CashExtractInfo implements Serializable {
	public String bankType;
	public String account;
	public String money;

	public CashExtractInfo(String bankType, String account, String money) {
		this.bankType = bankType;
		this.account = account;
		this.money = money;
	}
}
