/*
 * Posts the chosen card id and the amount, both as the text given, as a multipart form to the cash
 * endpoint of the signed-in technician. Each instance carries one withdrawal, fixed when it is
 * constructed.
 */
package com.dalberen.framework.request;

import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.http.RequestParams;

/**
 * 提现：把金额提到所选银行卡
 */
public class CashExtractRequest extends BaseRequest {
    private String cardId;
    private String money;

    public CashExtractRequest(String cardId, String money) {
        this.cardId = cardId;
        this.money = money;
    }

    public void submitCash(ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.addParam("card_id", cardId);
        params.addParam("money", money);
        postJson("http://service.example/api/V22/cash/" + SessionManager.getInstance().getPassid(), params, callback);
    }
}
