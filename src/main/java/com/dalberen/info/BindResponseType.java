/*
 * Captures the generic type ResponseBean<Object> for fastjson, so BindPhoneCallback can parse its
 * reply into it.
 */
package com.dalberen.info;

import com.alibaba.fastjson.TypeReference;
import com.dalberen.framework.bean.ResponseBean;

class BindResponseType extends TypeReference<ResponseBean<Object>> {
    final BindPhoneCallback callback;

    BindResponseType(BindPhoneCallback callback) {
        this.callback = callback;
    }
}
