/*
 * Plain holder read by the phone login and quick register callbacks; every field stays null until
 * set.
 */
package com.dalberen.account.bean;

/**
 * Reply of the passport login and quick register calls: result code, message and the account
 * keys.
 */
public class UserBean {
	/**
	 * Compared as text by the callbacks: "0" is success for quick register, "1" for phone login,
	 * so its meaning depends on which request filled it.
	 */
	private String sts;
	private String msg;
	/**
	 * uid, sec, passid, token and usermod go to submitLogin together on success.
	 */
	private String uid;
	private String sec;
	private String passid;
	private String token;
	private String usermod;
	private String username;

	public String getMsg() {
		return msg;
	}

	public String getPassid() {
		return passid;
	}

	public String getSec() {
		return sec;
	}

	public String getSts() {
		return sts;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public String getUsermod() {
		return usermod;
	}

	public String getUsername() {
		return username;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPassid(String passid) {
		this.passid = passid;
	}

	public void setSec(String sec) {
		this.sec = sec;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsermod(String usermod) {
		this.usermod = usermod;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
