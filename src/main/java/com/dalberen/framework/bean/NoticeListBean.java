/*
 * Holds one page of NoticeBean entries and a nextPage int; nextPage reads 0 when never set, and
 * list stays null until it is set.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

public class NoticeListBean {
    private ArrayList<NoticeBean> list;
    private int nextPage;

    public ArrayList<NoticeBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setList(ArrayList<NoticeBean> list) {
        this.list = list;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
