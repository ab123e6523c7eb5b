/*
 * Holds one withdrawal record as plain strings: the payee's name, account, bank category and
 * location, the amount, a status, and creation and update times. CashRecordListBean groups these
 * into pages.
 */
package com.dalberen.framework.bean;

/**
 * 提现记录：单天记录
 */
public class CashRecordBean {
	private String acc_name;
	private String account;
	private String bank_type;// 银行类别
	/**
	 * cdate and update_date are kept as received strings, and no date parsing or ordering is done
	 * here.
	 */
	private String cdate;
	private String city;
	private String city_id;
	private String id;
	/**
	 * The identity number is kept as text and is stored and returned unchanged.
	 */
	private String id_card;
	private String job_id;
	/**
	 * The amount stays text, so nothing is rounded or parsed here. Any arithmetic needs an
	 * explicit conversion by the caller.
	 */
	private String money;
	private String passid;
	private String province;
	private String province_id;
	/**
	 * Status is raw text with no helper, and this class does not fix the values it may take.
	 */
	private String status;// 状态
	private String update_date;

	public String getAcc_name() {
		return acc_name;
	}

	public String getAccount() {
		return account;
	}

	public String getBank_type() {
		return bank_type;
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

	public String getId() {
		return id;
	}

	public String getId_card() {
		return id_card;
	}

	public String getJob_id() {
		return job_id;
	}

	public String getMoney() {
		return money;
	}

	public String getPassid() {
		return passid;
	}

	public String getProvince() {
		return province;
	}

	public String getProvince_id() {
		return province_id;
	}

	public String getStatus() {
		return status;
	}

	public String getUpdate_date() {
		return update_date;
	}

	public void setAcc_name(String acc_name) {
		this.acc_name = acc_name;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setBank_type(String bank_type) {
		this.bank_type = bank_type;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setPassid(String passid) {
		this.passid = passid;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}

}
