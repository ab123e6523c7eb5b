package com.dalberen.framework.bean.response;

import java.util.ArrayList;

import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the abort reason list.
 */
public class ResponseReasonBean extends ResponseBean<ArrayList<String>> {
}
