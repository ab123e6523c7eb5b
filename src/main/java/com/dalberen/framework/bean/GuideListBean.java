/*
 * One page of guide entries, together with the nextPage number that comes with them. nextPage is 0
 * until it is set.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

/**
 * 指导LIST列表
 */
public class GuideListBean {
	private ArrayList<GuideBean> list;
	private int nextPage;

	public ArrayList<GuideBean> getList() {
		return list;
	}

	public int getNextPage() {
		return nextPage;
	}

	public void setList(ArrayList<GuideBean> list) {
		this.list = list;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

}
