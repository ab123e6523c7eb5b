/*
 * Holds one prompt item with a url, a text, a show flag and an int type; isShow turns the show
 * text into a boolean.
 */
package com.dalberen.framework.bean;

/**
 * 无单时首页界面的提示框文案
 */

public class NoOrderItemBean {
    private String url;
    private String txt;
    private String show;        //是否显示本条文案
    private int type;           //弹窗类型
    private final String ITEM_SHOW_FLAG = "1";      //显示标记

    public String getShow() {
        return show;
    }

    public String getTxt() {
        return txt;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 是否显示本条文案
     */
    public boolean isShow() {
        // Calling equals on the constant means a null show returns false instead of throwing; only
        // the exact text "1" shows the item.
        return ITEM_SHOW_FLAG.equals(show);
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
