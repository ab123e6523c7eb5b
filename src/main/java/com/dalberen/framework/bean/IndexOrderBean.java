/*
 * Carries a small order summary: oid, a money text, and a typeStatus with its typeStatusLog text.
 * typeStatus is an int, so it reads 0 until set, while the String fields stay null.
 */
package com.dalberen.framework.bean;

public class IndexOrderBean {
    private String oid;
    private String typeStatusLog;
    private int typeStatus;
    private String money;

    public String getMoney() {
        return money;
    }

    public String getOid() {
        return oid;
    }

    public int getTypeStatus() {
        return typeStatus;
    }

    public String getTypeStatusLog() {
        return typeStatusLog;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setTypeStatus(int typeStatus) {
        this.typeStatus = typeStatus;
    }

    public void setTypeStatusLog(String typeStatusLog) {
        this.typeStatusLog = typeStatusLog;
    }
}
