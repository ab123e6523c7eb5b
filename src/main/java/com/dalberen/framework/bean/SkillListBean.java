package com.dalberen.framework.bean;

import java.util.ArrayList;

public class SkillListBean {
	
	private ArrayList<SkillBean> list;
	/**
	 * Defaults to 0 if never set, which reads the same as an explicit 0.
	 */
	private int nextPage;
	/**
	 * @return the list
	 */
	public ArrayList<SkillBean> getList() {
		return list;
	}
	/**
	 * @return the nextPage
	 */
	public int getNextPage() {
		return nextPage;
	}
	/**
	 * @param list the list to set
	 */
	public void setList(ArrayList<SkillBean> list) {
		this.list = list;
	}
	/**
	 * @param nextPage the nextPage to set
	 */
	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

}
