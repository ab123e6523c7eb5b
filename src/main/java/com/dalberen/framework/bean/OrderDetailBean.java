/*
 * Plain holder for one order's full detail: identity, status, fee, timing, customer contact,
 * location, screen texts, part and picture flags, plus nested support contacts, the express
 * address and the order's log entries. Every scalar except the flags is a string, so numbers,
 * times and coordinates must be parsed by the reader. Getters return the stored objects
 * themselves, so a caller that edits a returned list edits this bean.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

/**
 * One order as the detail screen shows it. Status is one of "200" to "601"; hasPart, getSpare and
 * sendDamage tell whether the order has a part, the spare has arrived and the damaged one was sent.
 */
public class OrderDetailBean {
	private String oid;
	/**
	 * A string, so status checks compare text such as "200", not numbers.
	 */
	private String status;
	private String guaranty;
	private String money;
	/**
	 * Service time and the current time are both raw strings; nothing here parses or compares
	 * them.
	 */
	private String service_time;
	private String nowTime;
	/**
	 * Two contact numbers, each null until set.
	 */
	private String mobile;
	private String mobile_second;
	private String name;
	private String cname;
	private String description;
	private String service_type;
	/**
	 * province, city, area, town and address are separate parts; joining them for display is left
	 * to the reader.
	 */
	private String province;
	private String city;
	private String area;
	private String town;
	private String address;
	/**
	 * Coordinates as strings; parse before any map or distance use, and expect null when unset.
	 */
	private String longitude;
	private String latitude;
	private String todoText;
	private String noticeText;
	private String applySpareTip;
	/**
	 * These flags are false until set, so a missing value reads as no part, no spare and nothing
	 * sent.
	 */
	private boolean hasPart;
	private boolean getSpare;
	private boolean sendDamage;
	/**
	 * needPic and picUpload are two more flags, also false until set.
	 */
	private boolean needPic;
	private boolean picUpload;
	/**
	 * These three stay null until set; callers must check before iterating.
	 */
	private ArrayList<ContactSupportBean> supportInfo;
	private ExpressBean addressInfo;
	private ArrayList<OrderRecordBean> logs;

	public String getAddress() {
		return address;
	}

	public ExpressBean getAddressInfo() {
		return addressInfo;
	}

	public String getApplySpareTip() {
		return applySpareTip;
	}

	public String getArea() {
		return area;
	}

	public String getCity() {
		return city;
	}

	public String getCname() {
		return cname;
	}

	public String getDescription() {
		return description;
	}

	public String getGuaranty() {
		return guaranty;
	}

	/**
	 * Reader for hasPart, named getHasPart rather than isHasPart.
	 */
	public boolean getHasPart() {
		return hasPart;
	}

	public String getLatitude() {
		return latitude;
	}

	public ArrayList<OrderRecordBean> getLogs() {
		return logs;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMobile_second() {
		return mobile_second;
	}

	public String getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getNoticeText() {
		return noticeText;
	}

	public String getNowTime() {
		return nowTime;
	}

	public String getOid() {
		return oid;
	}

	public String getProvince() {
		return province;
	}

	public String getService_time() {
		return service_time;
	}

	public String getService_type() {
		return service_type;
	}

	public String getStatus() {
		return status;
	}

	public ArrayList<ContactSupportBean> getSupportInfo() {
		return supportInfo;
	}

	public String getTodoText() {
		return todoText;
	}

	public String getTown() {
		return town;
	}

	/**
	 * Reader for getSpare; setGetSpare is its writer.
	 */
	public boolean hasGetSpare() {
		return getSpare;
	}

	/**
	 * Reader for sendDamage, paired with setSendDamage.
	 */
	public boolean hasSendDamage() {
		return sendDamage;
	}

	public boolean isNeedPic() {
		return needPic;
	}

	public boolean isPicUpload() {
		return picUpload;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressInfo(ExpressBean addressInfo) {
		this.addressInfo = addressInfo;
	}

	public void setApplySpareTip(String applySpareTip) {
		this.applySpareTip = applySpareTip;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGetSpare(boolean getSpare) {
		this.getSpare = getSpare;
	}

	public void setGuaranty(String guaranty) {
		this.guaranty = guaranty;
	}

	public void setHasPart(boolean hasPart) {
		this.hasPart = hasPart;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLogs(ArrayList<OrderRecordBean> logs) {
		this.logs = logs;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMobile_second(String mobile_second) {
		this.mobile_second = mobile_second;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNeedPic(boolean needPic) {
		this.needPic = needPic;
	}

	public void setNoticeText(String noticeText) {
		this.noticeText = noticeText;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPicUpload(boolean picUpload) {
		this.picUpload = picUpload;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSendDamage(boolean sendDamage) {
		this.sendDamage = sendDamage;
	}

	public void setService_time(String service_time) {
		this.service_time = service_time;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSupportInfo(ArrayList<ContactSupportBean> supportInfo) {
		this.supportInfo = supportInfo;
	}

	public void setTodoText(String todoText) {
		this.todoText = todoText;
	}

	public void setTown(String town) {
		this.town = town;
	}

	/**
	 * A titled line of the detail.
	 */
	public static class Extend {
		private String title;
		private String content;

		public String getContent() {
			return content;
		}

		public String getTitle() {
			return title;
		}
	}
}
