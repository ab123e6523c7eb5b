/*
 * Plain holder pairing a skill name with an on-screen selection flag.
 */
package com.dalberen.framework.bean;

/**
 * One service skill; select is the technician's choice on screen.
 */
public class ServiceSkillBean {
	private String name;
	/**
	 * False until setSelect is called.
	 */
	private boolean select;

	public String getName() {
		return name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
