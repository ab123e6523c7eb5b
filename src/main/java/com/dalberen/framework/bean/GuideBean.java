/*
 * Holds one guide article entry as strings: title, short title, link, type, display and pin flags,
 * a sort key, and creation and update times. All of them are set and read through plain accessors.
 */
package com.dalberen.framework.bean;

/**
 * 指导bean类
 */
public class GuideBean {
	private String cdate;
	private String htype;
	private String id;
	/**
	 * is_show and is_top are raw text. Unlike AnswerBean there is no boolean helper, so callers
	 * interpret the values.
	 */
	private String is_show;
	private String is_top;
	private String short_title;
	/**
	 * sort is a string, so ordering by it compares text. "10" sorts before "9" unless the caller
	 * converts the values to numbers.
	 */
	private String sort;
	private String title;
	private String update_date;
	private String url;

	public String getCdate() {
		return cdate;
	}

	public String getHtype() {
		return htype;
	}

	public String getId() {
		return id;
	}

	public String getIs_show() {
		return is_show;
	}

	public String getIs_top() {
		return is_top;
	}

	public String getShort_title() {
		return short_title;
	}

	public String getSort() {
		return sort;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdate_date() {
		return update_date;
	}

	public String getUrl() {
		return url;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public void setHtype(String htype) {
		this.htype = htype;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public void setShort_title(String short_title) {
		this.short_title = short_title;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
