/*
 * Holds an order's money breakdown: a fee list of OrderMoneyItemBean entries plus money, remark
 * and moneyTip texts. Nothing here links them, so the money text is not computed from the fee
 * list, and each field stays null until it is set.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

public class OrderMoneyBean {
    private ArrayList<OrderMoneyItemBean> fee;
    private String money;
    private String remark;
    private String moneyTip;

    public ArrayList<OrderMoneyItemBean> getFee() {
        return fee;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyTip() {
        return moneyTip;
    }

    public String getRemark() {
        return remark;
    }

    public void setFee(ArrayList<OrderMoneyItemBean> fee) {
        this.fee = fee;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyTip(String moneyTip) {
        this.moneyTip = moneyTip;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
