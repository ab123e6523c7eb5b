/*
 * Holds one user's profile and account figures as separate fields, filled and read only through
 * getters and setters, with no checks between them. Every field except answer is a String, so
 * numbers, coordinates and dates arrive as text, and any caller doing arithmetic must parse them
 * and handle null, which each field holds until its setter runs.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
	private String address;
	/**
	 * Because UserBean is Serializable, serializing a user whose answer is non-null also writes
	 * this AnswerBean, which must then be Serializable itself or writeObject throws
	 * NotSerializableException.
	 */
	private AnswerBean answer;	//答题成绩
	private String area;
	/**
	 * Each place name sits next to its own id field (area, city, province, town); nothing keeps a
	 * name and its id in step, so setting one leaves the other unchanged.
	 */
	private String area_id;
	/**
	 * Money kept as text: adding balance and pending_income needs parsing first, since joining the
	 * strings "10" and "5" gives "105", not 15.
	 */
	private String balance;
	private String beizhu;
	private String cardphoto;
	private String cdate;
	private String city;
	private String city_id;
	private String experience;
	private String history_income;	//累计收入
	private String id;
	private String job_id;
	/**
	 * lat and lng have separate setters, so one may be set while the other is still null.
	 */
	private String lat;
	private String level;
	private String level_link;
	private String level_name;
	private String lng;
	private String mobile;
	private String modify;
	private String passid;
	private String pending_income;	//待结算金额
	private String province;
	private String province_id;
	private String realname;
	private String reason;
	private String selfphoto;
	/**
	 * status, workerstatus and workstatus are three independent strings; no method derives one
	 * from another.
	 */
	private String status;
	private String town;
	private String town_id;
	private String username;
	private String workers;
	private String workerstatus;
	private String workstatus;
	private String workyear;
	
	public String getAddress() {
		return address;
	}
	/**
	 * Returns the stored reference, not a copy, so changes made to the returned AnswerBean show up
	 * in this user.
	 */
	public AnswerBean getAnswer() {
		return answer;
	}
	public String getArea() {
		return area;
	}
	public String getArea_id() {
		return area_id;
	}
	public String getBalance() {
		return balance;
	}
	public String getBeizhu() {
		return beizhu;
	}
	public String getCardphoto() {
		return cardphoto;
	}
	public String getCdate() {
		return cdate;
	}
	public String getCity() {
		return city;
	}
	public String getCity_id() {
		return city_id;
	}
	public String getExperience() {
		return experience;
	}
	public String getHistory_income() {
		return history_income;
	}
	public String getId() {
		return id;
	}
	public String getJob_id() {
		return job_id;
	}
	public String getLat() {
		return lat;
	}
	public String getLevel() {
		return level;
	}
	public String getLevel_link() {
		return level_link;
	}
	public String getLevel_name() {
		return level_name;
	}
	public String getLng() {
		return lng;
	}
	public String getMobile() {
		return mobile;
	}
	public String getModify() {
		return modify;
	}
	public String getPassid() {
		return passid;
	}
	public String getPending_income() {
		return pending_income;
	}
	public String getProvince() {
		return province;
	}
	public String getProvince_id() {
		return province_id;
	}
	public String getRealname() {
		return realname;
	}
	public String getReason() {
		return reason;
	}
	public String getSelfphoto() {
		return selfphoto;
	}
	public String getStatus() {
		return status;
	}
	public String getTown() {
		return town;
	}
	public String getTown_id() {
		return town_id;
	}
	public String getUsername() {
		return username;
	}
	public String getWorkers() {
		return workers;
	}
	public String getWorkerstatus() {
		return workerstatus;
	}
	public String getWorkstatus() {
		return workstatus;
	}
	public String getWorkyear() {
		return workyear;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAnswer(AnswerBean answer) {
		this.answer = answer;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	/**
	 * Stores the text as given with no format check; a value like "abc" is accepted here and only
	 * fails later when something parses it.
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	public void setCardphoto(String cardphoto) {
		this.cardphoto = cardphoto;
	}
	public void setCdate(String cdate) {
		this.cdate = cdate;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public void setExperience(String experience) {
		this.experience = experience;
	}
	public void setHistory_income(String history_income) {
		this.history_income = history_income;
	}
	/**
	 * id is a plain string with no uniqueness check; two UserBean objects may carry the same id.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setLevel_link(String level_link) {
		this.level_link = level_link;
	}
	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setModify(String modify) {
		this.modify = modify;
	}
	public void setPassid(String passid) {
		this.passid = passid;
	}
	public void setPending_income(String pending_income) {
		this.pending_income = pending_income;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setSelfphoto(String selfphoto) {
		this.selfphoto = selfphoto;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTown(String town) {
		this.town = town;
	}
	public void setTown_id(String town_id) {
		this.town_id = town_id;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setWorkers(String workers) {
		this.workers = workers;
	}
	public void setWorkerstatus(String workerstatus) {
		this.workerstatus = workerstatus;
	}
	public void setWorkstatus(String workstatus) {
		this.workstatus = workstatus;
	}
	/**
	 * Like the other setters, replaces the value outright; passing null clears it.
	 */
	public void setWorkyear(String workyear) {
		this.workyear = workyear;
	}
	
}
