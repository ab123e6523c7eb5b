/*
 * Fetches the signed-in technician's bank cards with a plain GET whose URL ends in their passid.
 */
package com.dalberen.framework.request;

import com.dalberen.account.session.SessionManager;

/**
 * 获取师傅的银行卡列表
 */
public class BankListRequest extends BaseRequest {

    public void loadBanks(ApiCallback callback) {
        get("http://service.example/api/V22/bank/" + SessionManager.getInstance().getPassid(), callback);
    }
}
