package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.OrderListBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the order list request.
 */
public class ResponseOrderBean extends ResponseBean<OrderListBean> {
}
