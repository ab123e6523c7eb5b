/*
 * Holds one bank card record as plain strings: holder name, account number, card category,
 * location, identity number and a default flag. No value is checked or converted.
 */
package com.dalberen.framework.bean;

/**
 * 我的银行卡bean
 */
public class CardBean {

	private String acc_name;// 账户名
	private String account;// 账号
	private String bank_type;// 分类
	private String cdate;// 时间
	private String city;// 城市
	private String city_id;// 城市id
	private String id;
	private String id_card;// 身份证
	/**
	 * Kept as raw text. Unlike AnswerBean's flags there is no boolean helper, so callers decide
	 * which text means default.
	 */
	private String is_default;// 是否默认
	private String job_id;// 师傅ID
	private String logo;// logo
	/**
	 * pid is stored and returned unchanged, and nothing here links it to id.
	 */
	private String pid;
	private String province;// 省份
	private String province_id;// 省份ID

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

	public String getIs_default() {
		return is_default;
	}

	public String getJob_id() {
		return job_id;
	}

	public String getLogo() {
		return logo;
	}

	public String getPid() {
		return pid;
	}

	public String getProvince() {
		return province;
	}

	public String getProvince_id() {
		return province_id;
	}

	/**
	 * Alias of getBank_type. Both getters read the same bank_type field, so either name sees the
	 * same value.
	 */
	public String getType() {
		return bank_type;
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

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	/**
	 * Alias of setBank_type. Both setters write the one bank_type field, so the last call wins:
	 * setType("x") followed by getBank_type() returns "x".
	 */
	public void setType(String type) {
		this.bank_type = type;
	}

}
