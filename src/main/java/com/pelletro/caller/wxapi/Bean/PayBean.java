/*
 * Holds thirteen string order fields set in one constructor; only order_id, dev_id and app_id can
 * be read or replaced afterwards.
 */
package com.pelletro.caller.wxapi.Bean;

public class PayBean {
    private String order_id;
    private String order_title;
    private String order_body;
    private String pay_type;
    private String dev_id;
    private String app_name;
    private String pack_name;
    /**
     * order_total and create_time are Strings like every other field, so no numeric or date
     * checking happens here.
     */
    private String order_total;
    private String vip_type;
    private String vip_name;
    private String create_time;
    private String owner;
    private String app_id;

    /**
     * All thirteen parameters are Strings, so passing two of them in swapped order still compiles;
     * callers must follow this exact sequence, from order_id to app_id.
     */
    public PayBean(String order_id, String order_title, String order_body, String pay_type, String dev_id, String app_name, String pack_name, String order_total, String vip_type, String vip_name, String create_time, String owner, String app_id) {
        this.order_id = order_id;
        this.order_title = order_title;
        this.order_body = order_body;
        this.pay_type = pay_type;
        this.dev_id = dev_id;
        this.app_name = app_name;
        this.pack_name = pack_name;
        this.order_total = order_total;
        this.vip_type = vip_type;
        this.vip_name = vip_name;
        this.create_time = create_time;
        this.owner = owner;
        this.app_id = app_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDev_id() {
        return dev_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    /**
     * app_id's setter lets it be replaced after construction, like order_id and dev_id.
     */
    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
