/*
 * Loads one page of help entries of type 1 by a form post to the helps endpoint, with the response
 * going to the callback; the three HelpListType classes differ only in the type value.
 */
package com.dalberen.framework.request;

import com.dalberen.framework.http.RequestParams;

/**
 *
 * 帮助列表（type=1）
 */
public class HelpListType1 extends BaseRequest {
    public final String pageKey = "page";
    public final String pageSizeKey = "pageSize";
    public final String typeKey= "type";
    public final String typeValue= "1";

    public void loadHelpList(int pageNum, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.addParam(pageKey, String.valueOf(pageNum));
        // Page size is fixed at 20, so pageNum 3 sends page=3, pageSize=20, type=1.
        params.addParam(pageSizeKey, String.valueOf(20));
        params.addParam(typeKey, typeValue);
        String url = "http://service.example/api/V22/helps/";
        post(url, params, callback);
    }


}
