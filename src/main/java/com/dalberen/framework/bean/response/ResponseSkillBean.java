package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.SkillListBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the skill help list.
 */
public class ResponseSkillBean extends ResponseBean<SkillListBean> {
}
