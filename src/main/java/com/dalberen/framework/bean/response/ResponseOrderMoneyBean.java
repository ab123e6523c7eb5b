package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.OrderMoneyBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the order fee request.
 */
public class ResponseOrderMoneyBean extends ResponseBean<OrderMoneyBean> {
}
