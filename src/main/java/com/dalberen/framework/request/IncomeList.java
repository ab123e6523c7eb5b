/*
 * Fetches one page of income. loadIncome builds the query URL and remembers it, so page 2 with
 * size 10 gives ?pageSize=10&page=2.
 */
package com.dalberen.framework.request;

/**
 *
 * 获取收入列表（分页）
 *
 */
public class IncomeList extends BaseRequest {
    private String incomeUrl;

    public void loadIncome(int page,int pageSize,ApiCallback callback){
        String url = "http://service.example/api/V22/income/";
        url += "?pageSize="+pageSize+"&page="+page;
        incomeUrl = url;
        reloadIncome(callback);
    }

    /**
     * Refetches the remembered URL; loadIncome must run first, because before that incomeUrl is
     * null.
     */
    public void reloadIncome(ApiCallback callback){
        get(incomeUrl,callback);
    }
}
