package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.OrderDetailBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the order detail request.
 */
public class ResponseOrderDetailBean extends ResponseBean<OrderDetailBean> {
}
