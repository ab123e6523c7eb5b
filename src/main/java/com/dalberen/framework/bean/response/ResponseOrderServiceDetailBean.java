package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.OrderServiceDetailBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the on-door service detail request.
 */
public class ResponseOrderServiceDetailBean extends ResponseBean<OrderServiceDetailBean> {
}
