package com.dalberen.framework.bean.response;

import java.util.ArrayList;

import com.dalberen.framework.bean.CardBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the bank card list and cash withdraw requests.
 */
public class ResponseCardBean extends ResponseBean<ArrayList<CardBean>> {
}
