/*
 * Holds one page of OrderBean records with a count text, a nextPage int and a red-point flag that
 * isOrderUpdate turns into a boolean.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

public class OrderListBean {
    private String count;
    private ArrayList<OrderBean> list;
    private int nextPage;
    private String userRedPoint;
    private final String ORDER_UPDATE_FALSE = "0";

    public String getCount() {
        return count;
    }

    public ArrayList<OrderBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public String getUserRedPoint() {
        return userRedPoint;
    }

    /**
     * False only for the exact text "0"; null or any other value, such as "1", counts as an
     * update.
     */
    public boolean isOrderUpdate() {
        return !ORDER_UPDATE_FALSE.equals(userRedPoint);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(ArrayList<OrderBean> list) {
        this.list = list;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setUserRedPoint(String userRedPoint) {
        this.userRedPoint = userRedPoint;
    }
}
