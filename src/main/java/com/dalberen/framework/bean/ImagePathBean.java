/*
 * Pairs an image file name with its source URI, both plain strings with no checks.
 */
package com.dalberen.framework.bean;

/**
 * 图片文件名Bean类
 */
public class ImagePathBean {

	private String filename;// 图片文件名
	private String src;// 图片URI

	public String getFilename() {
		return filename;
	}

	public String getSrc() {
		return src;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
