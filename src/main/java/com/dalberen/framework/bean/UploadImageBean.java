/*
 * Describes one image by name and URLs with a modified flag that starts at FLAG_NOT_MODIFIED;
 * being Serializable lets it be written inside OrderServiceTemplateBean's picInfo list.
 */
package com.dalberen.framework.bean;

import java.io.Serializable;

public class UploadImageBean implements Serializable {
	public final static int FLAG_MODIFIED = 1;	//服务方案图片被修改过
	public final static int FLAG_NOT_MODIFIED = 0;
	
	private String existOriginalUrl;	//保存服务方案图片修改前的原始URL
	private String existUrl;
	private int modifyFlag = FLAG_NOT_MODIFIED;	//文件是否被修改
	private String name;
	private String url;
	public String getExistOriginalUrl() {
		return existOriginalUrl;
	}
	public String getExistUrl() {
		return existUrl;
	}
	public int getModifyFlag() {
		return modifyFlag;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	public void setExistOriginalUrl(String existOriginalUrl) {
		this.existOriginalUrl = existOriginalUrl;
	}
	public void setExistUrl(String existUrl) {
		this.existUrl = existUrl;
	}
	/**
	 * Takes any int, not just FLAG_MODIFIED or FLAG_NOT_MODIFIED; a test for equality with
	 * FLAG_MODIFIED is false for a value such as 2.
	 */
	public void setModifyFlag(int modifyFlag) {
		this.modifyFlag = modifyFlag;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	
}
