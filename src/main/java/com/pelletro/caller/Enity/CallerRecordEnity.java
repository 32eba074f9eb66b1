package com.pelletro.caller.Enity;

/**
 * A mutable record of a single call: its id, a mode id and mode title, a number, the call content
 * and the call time as a string. The class has only the implicit constructor, so ids and strings
 * start null and number starts at 0 until a setter runs.
 */
public class CallerRecordEnity {
    private Long id;
    private Long modeId;
    private String modeTitle;
    private int number;
    private String callContent;
    private String callTime;
    public String getCallTime() {
        return this.callTime;
    }
    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }
    public Long getModeId() {
        return this.modeId;
    }
    public void setModeId(Long modeId) {
        this.modeId = modeId;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getModeTitle() {
        return this.modeTitle;
    }
    public void setModeTitle(String modeTitle) {
        this.modeTitle = modeTitle;
    }
    public int getNumber() {
        return this.number;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public String getCallContent() {
        return this.callContent;
    }
    public void setCallContent(String callContent) {
        this.callContent = callContent;
    }

    
}
