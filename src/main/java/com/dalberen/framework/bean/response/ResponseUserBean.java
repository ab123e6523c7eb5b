package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.UserBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the technician and address requests.
 */
public class ResponseUserBean extends ResponseBean<UserBean> {
}
