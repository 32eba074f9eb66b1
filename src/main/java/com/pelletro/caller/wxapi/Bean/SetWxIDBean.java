/*
 * Pairs a device id with flagName and flagValue, each readable and writable; it is FindUserBean's
 * name and value pair plus dev_id.
 */
package com.pelletro.caller.wxapi.Bean;

public class SetWxIDBean {
    private String dev_id;
    private String flagName;
    private String flagValue;

    public String getDev_id() {
        return dev_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public String getFlagName() {
        return flagName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public String getFlagValue() {
        return flagValue;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }
}
