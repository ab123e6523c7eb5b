package com.dalberen.framework.bean.response;

import java.util.ArrayList;

import com.dalberen.framework.bean.ImagePathBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the image upload: one path per uploaded file.
 */
public class ResponseImagePathBean extends ResponseBean<ArrayList<ImagePathBean>> {
}
