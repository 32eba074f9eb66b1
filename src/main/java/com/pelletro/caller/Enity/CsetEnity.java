package com.pelletro.caller.Enity;

/**
 * Holds the same settings fields, under the same names, as CallerModeEnity, but without its id,
 * title, digit count, timestamps or current number. There is only the implicit constructor, so the
 * strings start null, the ints 0 and autocall false. The flag is read with isAutocall, not
 * getAutocall.
 */
public class CsetEnity {

    private String formertext;
    private String aftertext;
    private int interval_time;
    private boolean autocall;
    private int interval_nums;
    private int repat_nums;


    public String getFormertext() {
        return formertext;
    }

    public void setFormertext(String formertext) {
        this.formertext = formertext;
    }

    public String getAftertext() {
        return aftertext;
    }

    public void setAftertext(String aftertext) {
        this.aftertext = aftertext;
    }

    public int getInterval_time() {
        return interval_time;
    }

    public void setInterval_time(int interval_time) {
        this.interval_time = interval_time;
    }

    public boolean isAutocall() {
        return autocall;
    }

    public void setAutocall(boolean autocall) {
        this.autocall = autocall;
    }

    public int getInterval_nums() {
        return interval_nums;
    }

    public void setInterval_nums(int interval_nums) {
        this.interval_nums = interval_nums;
    }

    public int getRepat_nums() {
        return repat_nums;
    }

    public void setRepat_nums(int repat_nums) {
        this.repat_nums = repat_nums;
    }
}
