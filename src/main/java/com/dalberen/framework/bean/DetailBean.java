/*
 * One quotation line with an id, a name, a current count and an origin count. add and sub move the
 * count by one.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;

/**
 * 报价明细bean
 */
public class DetailBean implements Serializable {
	private int count;// 数量
	private int id;
	private String name;
	private int origin;// 数量原点

	/**
	 * 添加数量
	 */
	public void add() {
		// No bounds are enforced here. A count of 99 followed by add becomes 100, above getMax,
		// and sub from 0 gives -1.
		count++;
	}

	public int getCount() {
		return count;
	}

	public int getId() {
		return id;
	}

	/**
	 * 最大数量
	 */
	public int getMax() {
		return 99;
	}

	public String getName() {
		return name;
	}

	public int getOrigin() {
		return origin;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public void sub() {
		count--;
	}
}
