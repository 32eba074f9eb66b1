package com.pelletro.caller.Enity;

/**
 * One lottery result: the number drawn and the time it was drawn.
 */
public class LuckyDrawRecordEnity {
    private Long id;
    private int number;
    private String time;
    public LuckyDrawRecordEnity(Long id, int number, String time) {
        this.id = id;
        this.number = number;
        this.time = time;
    }
    public LuckyDrawRecordEnity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getNumber() {
        return this.number;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public String getTime() {
        return this.time;
    }
    public void setTime(String time) {
        this.time = time;
    }

}
