package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.StatusBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of a write call; data.status 1 means done.
 */
public class ResponseStatusBean extends ResponseBean<StatusBean> {
}
