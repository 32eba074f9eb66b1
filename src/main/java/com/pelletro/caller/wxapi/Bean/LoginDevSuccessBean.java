/*
 * Carries one success flag fixed at construction; no getter reads it.
 */
package com.pelletro.caller.wxapi.Bean;

public class LoginDevSuccessBean {
    private boolean success;

    public LoginDevSuccessBean(boolean success) {
        this.success = success;
    }
}
