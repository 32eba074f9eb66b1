package com.pelletro.caller.wxapi.Bean;

public class LoginDevSuccessBean {
    private boolean success;

    public LoginDevSuccessBean(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
