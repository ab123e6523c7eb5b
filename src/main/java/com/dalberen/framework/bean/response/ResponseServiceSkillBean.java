package com.dalberen.framework.bean.response;

import com.dalberen.framework.bean.ServiceSkillListBean;
import com.dalberen.framework.bean.ResponseBean;

/**
 * Reply of the skill list request.
 */
public class ResponseServiceSkillBean extends ResponseBean<ServiceSkillListBean> {
}
