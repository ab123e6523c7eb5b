package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply read only for its status and tips.
 */
public class ResponseObjectBean extends ResponseBean<Object> {
}
