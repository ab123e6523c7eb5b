package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.IncomeListBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the income list.
 */
public class ResponseIncomeBean extends ResponseBean<IncomeListBean> {
}
