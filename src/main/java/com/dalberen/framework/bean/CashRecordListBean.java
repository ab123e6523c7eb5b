/*
 * One page of withdrawal records, together with the nextPage number that comes with them. nextPage
 * is 0 until it is set.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

public class CashRecordListBean {

	private ArrayList<CashRecordBean> list;
	private int nextPage;

	public ArrayList<CashRecordBean> getList() {
		return list;
	}

	public int getNextPage() {
		return nextPage;
	}

	public void setList(ArrayList<CashRecordBean> list) {
		this.list = list;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

}
