/*
 * Holds one income record as plain mutable fields, nearly all of them text, with one getter and
 * one setter per field and a nested PartBean list for parts. Nothing is checked or converted when
 * a value is set. The only derived value is isHasPart, which compares the raw hasPart text with
 * ORDER_HAS_PART. The field set largely matches OrderBean, but this PartBean is its own nested
 * type, so a list of OrderBean.PartBean can't be passed to setPart here.
 */
package com.dalberen.framework.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class IncomeBean {
    private String id;
    private String oid;
    private String pid;
    /**
     * Times such as service_time, send_time and the *_ctime fields stay exactly as the received
     * text; nothing here parses or orders them, so any comparison must convert them first.
     */
    private String service_time;
    private String send_time;
    private String name;
    private String mobile;
    private String mobile_second;
    private String description;
    private String serviceCourse;
    private String serviceTemplate;
    private String serviceTip;
    /**
     * The amount is kept as text and nothing in this class rounds it or does arithmetic on it, so
     * summing across records means parsing each value.
     */
    private String money;
    private String remark;
    private String status;
    private String cname;
    private String city_id;
    private String area_id;
    private String province_id;
    private String city;
    private String province;
    private String area;
    private String address;
    private String door;
    private String service_type;
    /**
     * Coordinates are text as well; a caller that needs numbers must parse them and deal with the
     * null or empty values that the setters accept.
     */
    private String latitude;
    private String longitude;
    private String guaranty;
    private String create_time;
    private String passid;
    private String job_id;
    private String accept_ctime;
    private String sure_ctime;
    private String done_ctime;
    private String over_ctime;

    /**
     * Raw part flag. Read it through isHasPart rather than comparing it directly, because only the
     * exact text "1" counts as having parts.
     */
    private String hasPart;
    private String currentTime;
    private String endServiceTime;
    /**
     * Income for this record, kept as text like money; the two fields are independent and nothing
     * here derives one from the other.
     */
    private String income;

    String ORDER_HAS_NO_PART = "0";
    /**
     * isHasPart compares hasPart with this text, so changing it changes which values count as
     * having parts.
     */
    String ORDER_HAS_PART = "1";
    /**
     * Stays null until setPart is called with a list, so callers that iterate it should check for
     * null first.
     */
    private ArrayList<PartBean> part;

    /**
     * Plain int, so it reads 0 when never set, which a caller can't tell apart from a real 0.
     */
    private int typeStatus;
    private String typeStatusLog;

    public String getAccept_ctime() {
        return accept_ctime;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getCity() {
        return city;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCname() {
        return cname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDone_ctime() {
        return done_ctime;
    }

    public String getDoor() {
        return door;
    }

    public String getEndServiceTime() {
        return endServiceTime;
    }

    public String getGuaranty() {
        return guaranty;
    }

    public String getHasPart() {
        return hasPart;
    }

    public String getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_second() {
        return mobile_second;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public String getOver_ctime() {
        return over_ctime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public ArrayList<PartBean> getPart() {
        return part;
    }

    public String getPassid() {
        return passid;
    }

    public String getPid() {
        return pid;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getServiceCourse() {
        return serviceCourse;
    }

    public String getServiceTemplate() {
        return serviceTemplate;
    }

    public String getServiceTip() {
        return serviceTip;
    }

    public String getService_time() {
        return service_time;
    }

    public String getService_type() {
        return service_type;
    }

    public String getStatus() {
        return status;
    }

    public String getSure_ctime() {
        return sure_ctime;
    }

    public int getTypeStatus() {
        return typeStatus;
    }

    public String getTypeStatusLog() {
        return typeStatusLog;
    }

    /**
     * Returns true only when hasPart is exactly "1". The isEmpty check rejects null and "", and
     * "0", " 1" or any other text also gives false.
     */
    public boolean isHasPart() {
        return !TextUtils.isEmpty(hasPart) && ORDER_HAS_PART.equals(hasPart);
    }


    public void setAccept_ctime(String accept_ctime) {
        this.accept_ctime = accept_ctime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDone_ctime(String done_ctime) {
        this.done_ctime = done_ctime;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public void setEndServiceTime(String endServiceTime) {
        this.endServiceTime = endServiceTime;
    }

    public void setGuaranty(String guaranty) {
        this.guaranty = guaranty;
    }

    /**
     * Stores the value unchecked; isHasPart interprets it on each call, so a later set changes its
     * answer.
     */
    public void setHasPart(String hasPart) {
        this.hasPart = hasPart;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_second(String mobile_second) {
        this.mobile_second = mobile_second;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOver_ctime(String over_ctime) {
        this.over_ctime = over_ctime;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this bean.
     */
    public void setPart(ArrayList<PartBean> part) {
        this.part = part;
    }


    public void setPassid(String passid) {
        this.passid = passid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setServiceCourse(String serviceCourse) {
        this.serviceCourse = serviceCourse;
    }

    public void setServiceTemplate(String serviceTemplate) {
        this.serviceTemplate = serviceTemplate;
    }

    public void setServiceTip(String serviceTip) {
        this.serviceTip = serviceTip;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSure_ctime(String sure_ctime) {
        this.sure_ctime = sure_ctime;
    }

    public void setTypeStatus(int typeStatus) {
        this.typeStatus = typeStatus;
    }

    public void setTypeStatusLog(String typeStatusLog) {
        this.typeStatusLog = typeStatusLog;
    }


    /**
     * Pairs a spare name with a damage name for one part entry. It is Serializable, and both
     * fields are package-private, so code in this package can also set them directly without the
     * setters.
     */
    public static class PartBean implements Serializable {
        String spare_name;
        String damage_name;

        public String getDamage_name() {
            return damage_name;
        }

        public String getSpare_name() {
            return spare_name;
        }

        public void setDamage_name(String damage_name) {
            this.damage_name = damage_name;
        }

        public void setSpare_name(String spare_name) {
            this.spare_name = spare_name;
        }
    }
}
