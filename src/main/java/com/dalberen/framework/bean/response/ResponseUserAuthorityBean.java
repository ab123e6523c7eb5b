package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.UserAuthorityBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the login authority check.
 */
public class ResponseUserAuthorityBean extends ResponseBean<UserAuthorityBean> {
}
