/*
 * Carries an oid, a status string and a page number as a plain mutable bean; page stays 0 and the
 * strings stay null until their setters run.
 */
package com.dalberen.framework.bean.response;

public class PageBean {
	private String oid;
	private String status;
	private int page;

	public String getOid() {
		return oid;
	}

	public int getPage() {
		return page;
	}

	public String getStatus() {
		return status;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
