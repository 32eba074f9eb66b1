/*
 * Holds a single name and value pair, flagName and flagValue, each with a getter and a setter;
 * SetWxIDBean adds dev_id to the same pair.
 */
package com.pelletro.caller.wxapi.Bean;

public class FindUserBean {
    private String flagName;
    private String flagValue;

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
