package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.ImagePathBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the licence image upload.
 */
public class ResponseLicenseBean extends ResponseBean<ImagePathBean> {
}
