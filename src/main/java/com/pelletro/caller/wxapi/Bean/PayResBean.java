/*
 * Holds seven string fields, from order_id to sign, all readable; only order_id, app_id and sign
 * have setters, so the other four can't be changed through this class.
 */
package com.pelletro.caller.wxapi.Bean;

public class PayResBean {
    private String order_id;
    private String app_id;
    private String parent_id;
    private String prepay_id;
    private String nonce_str;
    private String time_stamp;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
