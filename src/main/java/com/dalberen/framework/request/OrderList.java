/*
 * Loads one page of orders of the type given at construction, using a form post to the orders
 * endpoint.
 */
package com.dalberen.framework.request;

import com.dalberen.framework.http.RequestParams;

/**
 * 订单列表
 */
public class OrderList extends BaseRequest {

    public final String typeKey= "type";
    public final String pageKey = "page";
    public final String pageSizeKey = "pagesize";
    private int orderType;

    public OrderList(int orderType) {
        this.orderType=orderType;
    }

    public void loadOrders(int page, ApiCallback callback) {
        RequestParams params = new RequestParams();
        // Page size is fixed at 10, and the key is lowercase pagesize. With orderType 3 and page
        // 2, the post sends pagesize=10, page=2 and type=3.
        params.addParam(pageSizeKey, String.valueOf(10));
        params.addParam(pageKey, String.valueOf(page));
        params.addParam(typeKey,String.valueOf(orderType));
        String url = "http://service.example/api/V22/orders/";
        post(url, params, callback);
    }

}
