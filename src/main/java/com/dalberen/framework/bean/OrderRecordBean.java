/*
 * Plain holder for one log entry of an order, kept in the logs list of OrderDetailBean.
 */
package com.dalberen.framework.bean;

/**
 * One entry of an order's record: who, what, when, and its images as "||"-joined URLs (img_s the
 * thumbnails, img the originals).
 */
public class OrderRecordBean {
	private String name;
	private String content;
	private String ctime;
	/**
	 * Both image fields hold several URLs in one string; String.split takes a regex, so the
	 * separator must be escaped as \\|\\| when splitting.
	 */
	private String img;
	private String img_s;

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}

	public String getImg() {
		return img;
	}

	public String getImg_s() {
		return img_s;
	}

	public String getName() {
		return name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImg_s(String img_s) {
		this.img_s = img_s;
	}

	public void setName(String name) {
		this.name = name;
	}
}
