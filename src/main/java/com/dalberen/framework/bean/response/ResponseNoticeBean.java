package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.NoticeListBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the notice help list.
 */
public class ResponseNoticeBean extends ResponseBean<NoticeListBean> {
}
