package com.pelletro.caller.Enity;

import java.util.List;

/**
 * One imported Excel list: its file path, title, the names read from it, when it was last
 * imported and the position calling reached.
 */
public class ExcelHistoryEnity {

    private String path;
    private String title;
    private List<String> names;
    private long time;
    private int index;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
