/*
 * Collects new-merchant data through setters and sends it in separate requests: skills, an
 * address, a combined new-user record and a license image upload. Skill, region, address and
 * license values live in fields shared across methods, so the right setter must run before the
 * submit that reads its fields. Every submit except uploadLicense appends the session passid to
 * its URL.
 */
package com.dalberen.framework.request;

import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.http.RequestParams;
import java.io.File;

/**
 * 新用户商家选择，添加技能，添加地址
 */
public class MerchantRegister extends BaseRequest {
    private String skill;
    private String busLicense;


    /**
     * Sends the skill string last set by either setSkill or setRegionAndAddress.
     */
    public void submitSkill(ApiCallback callback){
        String passid = SessionManager.getInstance().getPassid();
        String url = "http://service.example/api/V22/addSkills/" + passid;
        RequestParams params = new RequestParams();
        params.addParam("skill",skill);
        postJson(url,params,callback);
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    private String provinceId;
    private String cityId;
    private String areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;

    /**
     * Fills every field that submitNewUser reads, including skill and busLicense, but leaves the
     * town fields untouched.
     */
    public void setRegionAndAddress(String provinceId,String cityId,String areaId,
                                    String provinceName,String cityName,String areaName,String address,String skill,String busLicense){
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;

        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;

        this.address = address;
        this.skill = skill;
        this.busLicense = busLicense;
    }

    /**
     * Town values come only from setAddressInfo. If only setRegionAndAddress has run, they keep
     * their earlier values, which are null on a fresh instance.
     */
    public void submitAddress(ApiCallback callback){
        String passid = SessionManager.getInstance().getPassid();

        String url = "http://service.example/api/V22/addAddress/" + passid;

        RequestParams params = new RequestParams();
        params.addParam("provincename",provinceName);
        params.addParam("province",provinceId);

        params.addParam("cityname",cityName);
        params.addParam("city",cityId);

        params.addParam("areaname",areaName);
        params.addParam("area",areaId);

        params.addParam("townname",townName);
        params.addParam("town",townId);

        params.addParam("address",address);

        postJson(url,params,callback);
    }

    private String townName;
    private String townId;

    public void setLicensePath(String licensePath) {
        this.licensePath = licensePath;
    }

    private String licensePath;
    private final String imgFileKey="imgfile";

    /**
     * Sets the region, town and address fields read by submitAddress; skill and license are left
     * as they were.
     */
    public void setAddressInfo(String provinceId, String cityId, String areaId, String townId, String provinceName,
                               String cityName, String areaName, String townName, String address) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        this.townId = townId;

        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;

        this.address = address;
        this.townName = townName;
    }

    public void submitNewUser(ApiCallback callback){
        String passid = SessionManager.getInstance().getPassid();
        RequestParams params = new RequestParams();

        params.addParam("provincename",provinceName);
        // Appending "" turns each id into a string, and a null id becomes the text "null".
        params.addParam("province",provinceId+"");

        params.addParam("cityname",cityName);
        params.addParam("city",cityId+"");

        params.addParam("areaname",areaName);
        params.addParam("area",areaId+"");

        params.addParam("address",address);
        params.addParam("skill",skill);
        params.addParam("bus_license",busLicense);
        String url = "http://service.example/api/V22/newuser/" + passid;
        postJson(url,params,callback);
    }

    /**
     * setLicensePath must run first; that file is sent under the imgfile key, and no passid goes
     * into this URL.
     */
    public void uploadLicense(ApiCallback callback){
        RequestParams params = new RequestParams();
        params.addFile(imgFileKey, new File(licensePath));
        String url = "http://service.example/api/V22/uploadLicense/";
        postJson(url,params,callback);
    }
}
