package com.dalberen.framework.bean;

import java.util.ArrayList;

/**
 * Holds two separate ServiceSkillBean lists, list and selectData, plus skillStr. No code here
 * keeps selectData or skillStr consistent with list.
 */
public class ServiceSkillListBean {
	private ArrayList<ServiceSkillBean> list;
	private String realname;
	private ArrayList<ServiceSkillBean> selectData;
	private String skillStr;
	/**
	 * @return the list
	 */
	public ArrayList<ServiceSkillBean> getList() {
		return list;
	}
	/**
	 * @return the realname
	 */
	public String getRealname() {
		return realname;
	}
	/**
	 * @return the selectData
	 */
	public ArrayList<ServiceSkillBean> getSelectData() {
		return selectData;
	}
	/**
	 * @return the skillStr
	 */
	public String getSkillStr() {
		return skillStr;
	}
	/**
	 * @param list the list to set
	 */
	public void setList(ArrayList<ServiceSkillBean> list) {
		// Stores the caller's list itself, so later changes to it show up through getList.
		this.list = list;
	}
	/**
	 * @param realname the realname to set
	 */
	public void setRealname(String realname) {
		this.realname = realname;
	}
	/**
	 * @param selectData the selectData to set
	 */
	public void setSelectData(ArrayList<ServiceSkillBean> selectData) {
		this.selectData = selectData;
	}
	/**
	 * @param skillStr the skillStr to set
	 */
	public void setSkillStr(String skillStr) {
		this.skillStr = skillStr;
	}
	
}
