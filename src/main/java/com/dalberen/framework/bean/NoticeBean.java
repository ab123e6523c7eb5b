package com.dalberen.framework.bean;

/**
 * One notice of the help list; notices come in the same shape as guides.
 */
public class NoticeBean extends GuideBean {
}
