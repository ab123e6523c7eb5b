/*
 * Describes a service tutorial. It holds several upload address strings, text for the course,
 * template, tip and technical support, an end-of-service time and a list of CourseStepBean steps,
 * all kept as given with no validation.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

/**
 * 服务教程
 */
public class CourseBean {
	/**
	 * Each upload address field is an independent string, and nothing here checks that it is a
	 * well-formed address.
	 */
	private String courseUploadAddr;
	/**
	 * endServiceTime is kept as text, and no time parsing happens here.
	 */
	private String endServiceTime;
	/**
	 * The step list is held by reference: setLog keeps the caller's list and getLog returns that
	 * same list. Changes through either side show in both, and the field is null until it is set.
	 */
	private ArrayList<CourseStepBean> log;
	private String otherUploadAddr;
	private String serviceCourse;
	private String serviceTemplate;
	private String serviceTip;
	private String serviceUploadAddr;
	private String techSupport;

	public String getCourseUploadAddr() {
		return courseUploadAddr;
	}

	public String getEndServiceTime() {
		return endServiceTime;
	}

	public ArrayList<CourseStepBean> getLog() {
		return log;
	}

	public String getOtherUploadAddr() {
		return otherUploadAddr;
	}

	public String getServiceCourse() {
		return serviceCourse;
	}

	public String getServiceTemplate() {
		return serviceTemplate;
	}

	public String getServiceTip() {
		return serviceTip;
	}

	public String getServiceUploadAddr() {
		return serviceUploadAddr;
	}

	public String getTechSupport() {
		return techSupport;
	}

	public void setCourseUploadAddr(String courseUploadAddr) {
		this.courseUploadAddr = courseUploadAddr;
	}

	public void setEndServiceTime(String endServiceTime) {
		this.endServiceTime = endServiceTime;
	}

	public void setLog(ArrayList<CourseStepBean> log) {
		this.log = log;
	}

	public void setOtherUploadAddr(String otherUploadAddr) {
		this.otherUploadAddr = otherUploadAddr;
	}

	public void setServiceCourse(String serviceCourse) {
		this.serviceCourse = serviceCourse;
	}

	public void setServiceTemplate(String serviceTemplate) {
		this.serviceTemplate = serviceTemplate;
	}

	public void setServiceTip(String serviceTip) {
		this.serviceTip = serviceTip;
	}

	public void setServiceUploadAddr(String serviceUploadAddr) {
		this.serviceUploadAddr = serviceUploadAddr;
	}

	public void setTechSupport(String techSupport) {
		this.techSupport = techSupport;
	}

}
