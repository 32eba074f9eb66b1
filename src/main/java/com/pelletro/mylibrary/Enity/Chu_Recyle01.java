/*
 * Holds the data for one list row: up to two image resource ids and two texts.
 */
package com.pelletro.mylibrary.Enity;

/**
 * 列表项：左图、右图（资源id，0表示不显示）、标题、副标题
 */
public class Chu_Recyle01 {
    /**
     * Boxed, but the constructors take int, so these are never null.
     */
    private Integer img1;
    private Integer img2;
    private String t1;
    private String t2;

    public Chu_Recyle01(int img1, int img2, String t1, String t2) {
        this.img1 = img1;
        this.img2 = img2;
        this.t1 = t1;
        this.t2 = t2;
    }

    public Chu_Recyle01(int img1, String t1, String t2) {
        // The three-argument form stores 0 as the right image, the value that means no image.
        this(img1, 0, t1, t2);
    }

    public Integer getImg1() {
        return img1;
    }

    public Integer getImg2() {
        return img2;
    }

    public String getT1() {
        return t1;
    }

    //副标题不返回null，空串表示不显示
    public String getT2() {
        return t2 == null ? "" : t2;
    }
}
