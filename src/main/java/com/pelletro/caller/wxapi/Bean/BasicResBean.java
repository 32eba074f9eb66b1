/*
 * Response counterpart of BasicPostBean's body: an error code, a message and an untyped data
 * value, exposed only through getters.
 */
package com.pelletro.caller.wxapi.Bean;

public class BasicResBean {
    private int errcode;
    private String errmsg;
    private Object data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getData() {
        return data;
    }
}
