/*
 * Plain holder of one step's text; content is null until set.
 */
package com.dalberen.framework.bean;

/**
 * One step of a service course.
 */
public class CourseStepBean {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
