/*
 * Holds a name and an int img, both set once in the constructor and read through getters.
 */
package com.pelletro.caller.wxapi.Bean;

public class VipSupportBean {
    private String name;
    private int img;

    public VipSupportBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
