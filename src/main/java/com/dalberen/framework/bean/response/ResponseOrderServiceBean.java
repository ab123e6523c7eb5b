package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.OrderServiceBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the order service request.
 */
public class ResponseOrderServiceBean extends ResponseBean<OrderServiceBean> {
}
