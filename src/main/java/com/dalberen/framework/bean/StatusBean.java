/*
 * Turns an integer code into a success flag: getStatus is true only for 1.
 */
package com.dalberen.framework.bean;

public class StatusBean {
	private final int STATUS_SUCCESS = 1;
	private int status;

	/**
	 * Any other code, including the default 0 before setStatus runs, gives false.
	 */
	public boolean getStatus() {
		return status == STATUS_SUCCESS;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
