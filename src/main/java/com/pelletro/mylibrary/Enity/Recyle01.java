/*
 * Immutable list row holding a title, an image resource id and a long data id; there are no
 * setters.
 */
package com.pelletro.mylibrary.Enity;

/**
 * 列表项：标题、图片资源id、数据id
 */
public class Recyle01 {
    private String t1;
    private int img1;
    private long id;

    public Recyle01(String t1, int img1, long id) {
        this.t1 = t1;
        this.img1 = img1;
        this.id = id;
    }

    public String getT1() {
        return t1;
    }

    public int getImg1() {
        return img1;
    }

    public long getId() {
        return id;
    }
}
