/*
 * Reads an order and its fee data with GETs whose URLs append the order id given at construction;
 * OrderAction posts to these same two paths.
 */
package com.dalberen.framework.request;

/**
 * 订单详情
 */
public class OrderDetail extends BaseRequest {

    private String orderId;

    public OrderDetail(String orderId) {
        this.orderId = orderId;
    }

    public void loadOrder(ApiCallback callback) {
        String api = "http://service.example/api/V22/orders/";
        String url = api + orderId;
        get(url, callback);
    }

    public void loadFee(ApiCallback callback) {
        String api = "http://service.example/api/V22/fee/";
        String url = api + orderId;
        get(url, callback);
    }
}
