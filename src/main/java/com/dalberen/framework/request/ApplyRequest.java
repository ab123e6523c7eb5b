/*
 * Collects the applicant's region, as ids and as names, plus the street address. It posts them as
 * a multipart form to the apply endpoint of the signed-in technician. setRegion must run before
 * submitApply, or the form goes out without those fields.
 */
package com.dalberen.framework.request;

import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.http.RequestParams;

/**
 * 申请信息提交（地区及详细地址）
 */
public class ApplyRequest extends BaseRequest {
    private RequestParams params = new RequestParams();

    public void setRegion(int provinceId, int cityId, int areaId, String province, String city,
                          String area, String address) {
        params.addParam("province", String.valueOf(provinceId));
        params.addParam("provincename", province);
        params.addParam("city", String.valueOf(cityId));
        params.addParam("cityname", city);
        params.addParam("area", String.valueOf(areaId));
        params.addParam("areaname", area);
        params.addParam("address", address);
    }

    public void submitApply(ApiCallback callback) {
        postJson("http://service.example/api/V22/apply/" + SessionManager.getInstance().getPassid(), params, callback);
    }
}
