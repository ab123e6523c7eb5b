/*
 * Generic holder whose T is fixed by each subclass, so readers get typed data without casting.
 */
package com.dalberen.framework.bean;

/**
 * Reply envelope of the service: status code, tips text and data. The Response* beans extend it
 * with their own data type.
 */
public class ResponseBean<T> {
	/**
	 * An int, so a reply that never sets it reads as 0.
	 */
	private int status;
	private String tips;
	private T data;

	public T getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public String getTips() {
		return tips;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
