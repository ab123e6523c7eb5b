/*
 * Builds one request per order operation, all against a single order id fixed at construction.
 * Most submitTypeN methods post JSON to the orders endpoint with a numeric "type" code that
 * selects the operation. They add fields stored earlier by the matching setter, so each setter
 * must run before its submit. Other methods upload image files, post fee text, fetch revoke
 * reasons, and form-post type 1 or 2 to read an order. The setters that share the ondoorFlag field
 * overwrite each other's values.
 */
package com.dalberen.framework.request;

import com.dalberen.framework.http.RequestParams;
import java.io.File;
import java.util.List;

/**
 * 订单接口
 *
 */
public class OrderAction extends BaseRequest {
    /**
     * Every orders and fee URL below appends this id, so id 88 gives .../orders/88.
     */
    private String orderId;

    public OrderAction(String orderId) {
        this.orderId = orderId;
    }

    private String content;

    /**
     * Sends type 1 with no other fields; loadOrder sends the same type, but as a form post instead
     * of JSON.
     */
    public void submitType1(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeOneCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Operation codes sent under the "type" key; typeTenCode and typeTenCodeAlt hold the same
     * text.
     */
    private final String typeOneCode = "1";
    private final String typeTwoCode = "2";
    private final String typeThreeCode = "3";
    private final String typeFourCode = "4";
    private final String typeFiveCode = "5";
    private final String typeSixCode = "6";
    private final String typeSevenCode = "7";
    private final String typeEightCode = "8";
    private final String typeNineCode = "9";
    private final String typeTenCode = "10";
    private final String typeTenCodeAlt = "10";
    private final String typeElevenCode = "11";
    private final String typeTwelveCode = "12";
    private final String typeThirteenCode = "13";
    private final String typeFourteenCode = "14";
    private final String typeFifteenCode = "15";
    private final String typeSixteenCode = "16";

    private final String typeKey = "type";
    private final String contentKey = "content";
    private final String serviceTimeKey = "service_time";

    /**
     * Type 2 sends the text from setContent, which must be called beforehand.
     */
    public void submitType2(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeTwoCode);
        requestParams.addParam(contentKey, content);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    private String serviceTime;

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * Type 3 sends the value from setServiceTime under the service_time key.
     */
    public void submitType3(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeThreeCode);
        requestParams.addParam(serviceTimeKey, serviceTime);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    private String name;
    private String reason;

    private final String nameKey = "name";
    private final String reasonKey = "reason";

    public void setNameAndReason(String name, String reason) {
        this.name = name;
        this.reason = reason;
    }

    /**
     * Local file paths read only by uploadImages.
     */
    private List<String> imageFiles;


    /**
     * Type 4 sends the name and reason last given to setNameAndReason.
     */
    public void submitType4(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeFourCode);
        requestParams.addParam(nameKey, name);
        requestParams.addParam(reasonKey, reason);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }


    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    private String noteContent;

    private final String imgFileKey = "imgFile";

    /**
     * setImageFiles must have run first, because the loop calls imageFiles.size(). File keys are
     * numbered from 1, so the paths [a, b] are sent as imgFile1 and imgFile2.
     */
    public void uploadImages(ApiCallback callback) {

        RequestParams params = new RequestParams();
        File file;
        for (int i = 0; i < imageFiles.size(); i++) {
            file = new File(imageFiles.get(i));
            params.addFile(imgFileKey + String.valueOf(i + 1), file);
        }
        String url = "http://service.example/api/V22/file/";
        postJson(url, params, callback);
    }

    public void setImageFiles(List<String> imageFiles) {
        this.imageFiles = imageFiles;
    }

    private String appealContent;

    /**
     * Sends type 10, the same code submitType10 uses; the two differ only in taking content from
     * appealContent instead of noteContent.
     */
    public void submitAppeal(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeTenCode);
        requestParams.addParam(contentKey, appealContent);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }

    /**
     * Content comes from setNoteContent, not setContent, even though the key is the same.
     */
    public void submitType10(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeTenCode);
        requestParams.addParam(contentKey, noteContent);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    private String sendCompany;
    private String sendId;
    private String money;
    private String remark;
    /**
     * Only when this is true does submitSendInfo add is_edit=1; when it is false, the key is left
     * out entirely.
     */
    private boolean isEdit = false;

    //contact RequestParams key
    private final String sendCompanyKey = "send_company";
    private final String sendIdKey = "send_id";
    private final String moneyKey = "money";
    private final String remarkKey = "remark";
    private final String isEditKey = "is_edit";


    public void setSendInfo(String sendCompany, String sendId, String money, String remark
            , boolean isEdit) {
        this.sendCompany = sendCompany;
        this.sendId = sendId;
        this.money = money;
        this.remark = remark;
        this.isEdit = isEdit;
    }

    /**
     * Type 11 sends the send company, send id, money and remark strings from setSendInfo.
     */
    public void submitSendInfo(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeElevenCode);
        requestParams.addParam(sendCompanyKey, sendCompany);
        requestParams.addParam(sendIdKey, sendId);
        requestParams.addParam(moneyKey, money);
        requestParams.addParam(remarkKey, remark);
        if (isEdit)
            requestParams.addParam(isEditKey, "1");
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    public void submitType12(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeTwelveCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    private String feeContent;

    public void setFeeContent(String feeContent){
        this.feeContent = feeContent;
    }

    /**
     * Posts the content field to the fee endpoint for this order, with no type code;
     * OrderDetail.loadFee reads the same path.
     */
    public void submitFee(ApiCallback callback){
        RequestParams params = new RequestParams();
        params.addParam("content", feeContent);
        String url = "http://service.example/api/V22/fee/" + orderId;
        postJson(url, params, callback);
    }


    public void submitType14(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeFourteenCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    /**
     * Shared by setOndoorFlag, setOndoorRepair and setOndoorReason; whichever ran last supplies
     * the ondoor value for all three matching submits.
     */
    private String ondoorFlag;
    //Request key
    private final String ondoorKey = "ondoor";

    public void setOndoorFlag(String ondoorFlag) {
        this.ondoorFlag = ondoorFlag;
    }

    /**
     * Type 15 with only the ondoor flag.
     */
    public void submitOndoorFlag(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(ondoorKey, ondoorFlag);
        requestParams.addParam(typeKey, typeFifteenCode);
        String url  = "http://service.example/api/V22/orders/"+orderId;
        postJson(url,requestParams,callback);
    }

    private String repairId;
    private final String repairIdKey = "repairId";

    public void setOndoorRepair(String ondoorFlag,String repairId){
        this.ondoorFlag = ondoorFlag;
        this.repairId = repairId;
    }

    private final String ondoorKeyB = "ondoor";
    private final String repairIdKeyB = "repairId";

    /**
     * Also type 15, like submitOndoorFlag, but adds repairId from setOndoorRepair.
     */
    public void submitOndoorRepair(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(ondoorKeyB, ondoorFlag);
        requestParams.addParam(repairIdKeyB, repairId);
        requestParams.addParam(typeKey, typeFifteenCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    private String ondoorReason;
    private final String ondoorReasonKey = "ondoor_reason";
    public void setOndoorReason(String ondoorFlag,String ondoorReason){
        this.ondoorFlag = ondoorFlag;
        this.ondoorReason = ondoorReason;
    }

    /**
     * Type 16 sends the flag and ondoor_reason from setOndoorReason.
     */
    public void submitOndoorReason(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(ondoorKeyB, ondoorFlag);
        requestParams.addParam(ondoorReasonKey, ondoorReason);
        requestParams.addParam(typeKey, typeSixteenCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    private String orderCode;
    private String repairImg;
    private String contentValue;

    public void setCodeImageContent(String orderCode,String repairImg,String contentValue) {
        this.orderCode = orderCode;
        this.repairImg = repairImg;
        this.contentValue = contentValue;
    }

    private final String codeKey = "code";
    private final String imgKey = "img";
    private final String contentKeyB = "content";

    /**
     * Type 5 sends the code, img and content values from setCodeImageContent.
     */
    public void submitType5(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeFiveCode);
        requestParams.addParam(codeKey, orderCode);
        requestParams.addParam(imgKey, repairImg);
        requestParams.addParam(contentKeyB, contentValue);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }


    /**
     * Unlike the other submits, this one takes its values as arguments instead of fields. It sends
     * type 13 with img passed as the string given, plus content, ondoor and repairId.
     */
    public void submitOndoorRepairImage(String imgJsonArray,String contentValue,String ondoorFlag,String repairId,ApiCallback callback){
        RequestParams requestParams = new RequestParams();

        requestParams.addParam(imgKey, imgJsonArray);
        requestParams.addParam(contentKeyB, contentValue);
        requestParams.addParam(ondoorKeyC, ondoorFlag);
        requestParams.addParam(repairIdKey, repairId);
        requestParams.addParam(typeKey, typeThirteenCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }





    private final String ondoorKeyC = "ondoor";
    /**
     * Read only by loadOndoorOrder and kept apart from ondoorFlag, so setOndoorFlag does not
     * affect it.
     */
    private String ondoorValue;

    public void setOndoorValue(String ondoorFlag) {
        this.ondoorValue = ondoorFlag;
    }

    /**
     * Type 8 sends no fields besides the code.
     */
    public void submitType8(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeEightCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    private String repairCode;

    public void setCode(String repairCode){
        this.repairCode = repairCode;
    }
    /**
     * Type 9 sends the value from setCode under the same "code" key that submitType5 uses for
     * orderCode.
     */
    public void submitType9(ApiCallback callback){
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeNineCode);
        requestParams.addParam(codeKey, repairCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url, requestParams, callback);
    }

    /**
     * Type 6 sends no fields besides the code.
     */
    public void submitType6(ApiCallback callback){
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeSixCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        postJson(url,requestParams,callback);
    }

    /**
     * Fetches the revoke reasons with a GET that does not use orderId.
     */
    public void loadRevokeReasons(ApiCallback callback){
        String url = "http://service.example/api/V22/revokeReason/";
        get(url,callback);
    }

    /**
     * A form post (post, not postJson) of type 1; the order data reaches the callback.
     */
    public void loadOrder(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeOneCode);
        String url = "http://service.example/api/V22/orders/" + orderId;
        post(url, requestParams, callback);
    }

    /**
     * A form post of type 2 with ondoor from setOndoorValue; it uses the same code as submitType2
     * but has no content field.
     */
    public void loadOndoorOrder(ApiCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam(typeKey, typeTwoCode);
        requestParams.addParam(ondoorKeyC, ondoorValue);
        String url = "http://service.example/api/V22/orders/" + orderId;
        post(url, requestParams, callback);
    }


}
