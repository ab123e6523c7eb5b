/*
 * Carries an int status and a download URL; status is public, so code can change it without
 * setStatus.
 */
package com.dalberen.framework.bean;

public class UserAuthorityBean {
	public int status;
	private String downurl;
	
	public String getDownurl() {
		return downurl;
	}
	public int getStatus() {
		return status;
	}
	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
