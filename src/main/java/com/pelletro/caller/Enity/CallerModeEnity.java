/*
 * A plain holder for one caller mode: its id, title, the formertext and aftertext strings,
 * interval and repeat settings, an autocall flag, a digit count, string timestamps and a current
 * number. The full constructor copies each argument into the field of the same name, and the empty
 * one leaves every field at its Java default. No value is checked or derived here.
 */
package com.pelletro.caller.Enity;

public class CallerModeEnity {
    /**
     * A boxed Long, so it can be null, while the int fields start at 0 and autocall at false.
     */
    private Long id;
    private String title;
    private String formertext;
    private String aftertext;
    private int interval_time;
    private boolean autocall;
    private int interval_nums;
    private int repat_nums;
    private int numberDigits;

    /**
     * Both timestamps are kept as plain strings; nothing here parses or formats them.
     */
    private String createTime;
    private String updateTime;
    private int currentNumber;
    /**
     * Parameters follow the field order. Four adjacent int parameters (interval_time,
     * interval_nums, repat_nums, numberDigits) and the string groups share types, so a swapped
     * argument still compiles and stores the wrong value.
     */
    public CallerModeEnity(Long id, String title, String formertext,
            String aftertext, int interval_time, boolean autocall,
            int interval_nums, int repat_nums, int numberDigits,
            String createTime, String updateTime, int currentNumber) {
        this.id = id;
        this.title = title;
        this.formertext = formertext;
        this.aftertext = aftertext;
        this.interval_time = interval_time;
        this.autocall = autocall;
        this.interval_nums = interval_nums;
        this.repat_nums = repat_nums;
        this.numberDigits = numberDigits;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.currentNumber = currentNumber;
    }
    public CallerModeEnity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getFormertext() {
        return this.formertext;
    }
    public void setFormertext(String formertext) {
        this.formertext = formertext;
    }
    public String getAftertext() {
        return this.aftertext;
    }
    public void setAftertext(String aftertext) {
        this.aftertext = aftertext;
    }
    public int getInterval_time() {
        return this.interval_time;
    }
    public void setInterval_time(int interval_time) {
        this.interval_time = interval_time;
    }
    /**
     * Named getAutocall, not isAutocall as in CsetEnity, so code that looks up accessors by name
     * sees different names for the same flag.
     */
    public boolean getAutocall() {
        return this.autocall;
    }
    public void setAutocall(boolean autocall) {
        this.autocall = autocall;
    }
    public int getInterval_nums() {
        return this.interval_nums;
    }
    public void setInterval_nums(int interval_nums) {
        this.interval_nums = interval_nums;
    }
    public int getRepat_nums() {
        return this.repat_nums;
    }
    public void setRepat_nums(int repat_nums) {
        this.repat_nums = repat_nums;
    }
    public int getNumberDigits() {
        return this.numberDigits;
    }
    public void setNumberDigits(int numberDigits) {
        this.numberDigits = numberDigits;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getUpdateTime() {
        return this.updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public int getCurrentNumber() {
        return this.currentNumber;
    }
    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

    
}
