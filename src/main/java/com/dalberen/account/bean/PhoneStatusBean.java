/*
 * Public string fields with no accessors; compare both codes as text.
 */
package com.dalberen.account.bean;

/**
 * Reply of the passport phone status check: sts is the call result, status tells whether the phone
 * is registered.
 */
public class PhoneStatusBean {
	public String sts;
	public String status;
}
