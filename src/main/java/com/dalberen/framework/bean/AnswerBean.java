/*
 * Holds one answer or notice entry as strings, and turns its two flag fields into booleans. A flag
 * counts as set only when its text is exactly "1".
 */
package com.dalberen.framework.bean;

import java.io.Serializable;

public class AnswerBean implements Serializable {
	private String explain;
	private String is_new_notice;
	private String is_show;
	private String link;
	private String tips_url;

	public String getExplain() {
		return explain;
	}

	/**
	 * 判断是否为新通知
	 */
	public boolean getIs_new() {
		// Any other value gives false, including null, "true" or " 1". Calling equals on the
		// literal means a null field needs no check.
		return "1".equals(is_new_notice);
	}

	public String getIs_new_notice() {
		return is_new_notice;
	}

	public String getIs_show() {
		return is_show;
	}

	public String getLink() {
		return link;
	}

	public String getTips_url() {
		return tips_url;
	}

	/**
	 * 判断是否显示
	 */
	public boolean isShow() {
		return "1".equals(is_show);
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public void setIs_new_notice(String is_new_notice) {
		this.is_new_notice = is_new_notice;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setTips_url(String tips_url) {
		this.tips_url = tips_url;
	}

}
