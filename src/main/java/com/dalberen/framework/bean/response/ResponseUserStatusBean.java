package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the work status change, read for its status and tips.
 */
public class ResponseUserStatusBean extends ResponseBean<Object> {
}
