/*
 * Reads and updates the technician's own profile through the session passid. The GETs for profile,
 * skills and address append the passid to the URL. bindMobile and updateAddress instead send it as
 * a passid field in a JSON post to the technicians endpoint, and their acttype field tells the two
 * posts apart.
 */
package com.dalberen.framework.request;

import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.http.RequestParams;

/**
 * 维修师傅信息共处更新请求类集合
 */
public class TechnicianRequest extends BaseRequest {

    public void loadTechnician(ApiCallback callback) {
        String api = "http://service.example/api/V22/technicians/";
        String url = api + SessionManager.getInstance().getPassid();
        get(url, callback);
    }

    /**
     * Takes an EmptyCallback rather than an ApiCallback, so any result arrives as a raw string
     * through onSuccess; it sends both the new and the original validation codes.
     */
    public void bindMobile(String mobile, String validateCode, String originalCode,
                           EmptyCallback callback) {
        RequestParams params = new RequestParams();
        params.addParam("passid", SessionManager.getInstance().getPassid());
        params.addParam("mobile", mobile);
        params.addParam("validate_code", validateCode);
        params.addParam("original_validate_code", originalCode);
        params.addParam("acttype", "phone");
        postJson("http://service.example/api/V22/technicians/", params, callback);
    }

    /**
     * 更新技师地址信息
     */
    public void updateAddress(String provinceId, String cityId, String areaId, String provinceName,
                              String cityName, String areaName, String address,String townName,String townId,ApiCallback callback) {
        // Field names differ from MerchantRegister: ids go under province_id, city_id, area_id and
        // town_id, and names go under province, city, area and town.
        RequestParams params = new RequestParams();
        params.addParam("passid", SessionManager.getInstance().getPassid());

        params.addParam("province_id", provinceId);
        params.addParam("city_id", cityId);
        params.addParam("area_id", areaId);
        params.addParam("province", provinceName);
        params.addParam("city", cityName);
        params.addParam("area", areaName);
        params.addParam("town_id",townId);

        params.addParam("town",townName);
        params.addParam("address", address);
        params.addParam("acttype", "address");

        postJson("http://service.example/api/V22/technicians/", params,
                callback);
    }

    /**
     * 获取技能列表
     */
    public void loadSkill(ApiCallback callback) {
        String api = "http://service.example/api/V22/skill/";
        get(api + SessionManager.getInstance().getPassid(), callback);
    }

    /**
     * GETs the stored address for the session passid; updateAddress is the matching write.
     */
    public void loadAddress(ApiCallback callback){
        String api = "http://service.example/api/V22/address/";
        get(api+SessionManager.getInstance().getPassid(),callback);
    }
}
