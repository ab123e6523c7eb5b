package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.GuideListBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the guide help list.
 */
public class ResponseGuideBean extends ResponseBean<GuideListBean> {
}
