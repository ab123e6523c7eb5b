package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.IndexBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the home index request.
 */
public class ResponseIndexBean extends ResponseBean<IndexBean> {
}
