/*
 * A plain holder for one file entry: an id, two time strings, a file name and path, and five
 * free-form data strings. The full constructor copies each argument into the field of the same
 * name, and the empty one leaves every field null. Nothing here reads the file, checks the path or
 * parses the times.
 */
package com.pelletro.caller.Enity;

public class ReadFile {
    private Long id;
    private String addtime;//创建时间
    private String updatetime;//最后一次打开时间
    private String filename;//文件名
    private String filepath;//文件路径
    /**
     * The five data slots are untyped strings; nothing here gives them a meaning, so readers and
     * writers of this class must agree on what each one holds.
     */
    private String filedata01;//数据1
    private String filedata02;//数据2
    private String filedata03;//数据3
    private String filedata04;//数据4
    private String filedata05;//数据5
    /**
     * All parameters after id are Strings in field order, so passing two of them in the wrong
     * order still compiles and stores each value in the other's field.
     */
    public ReadFile(Long id, String addtime, String updatetime, String filename,
            String filepath, String filedata01, String filedata02,
            String filedata03, String filedata04, String filedata05) {
        this.id = id;
        this.addtime = addtime;
        this.updatetime = updatetime;
        this.filename = filename;
        this.filepath = filepath;
        this.filedata01 = filedata01;
        this.filedata02 = filedata02;
        this.filedata03 = filedata03;
        this.filedata04 = filedata04;
        this.filedata05 = filedata05;
    }
    public ReadFile() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getAddtime() {
        return this.addtime;
    }
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
    public String getUpdatetime() {
        return this.updatetime;
    }
    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
    public String getFilename() {
        return this.filename;
    }
    public void setFilename(String filename) {
        this.filename = filename;
    }
    public String getFilepath() {
        return this.filepath;
    }
    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
    public String getFiledata01() {
        return this.filedata01;
    }
    public void setFiledata01(String filedata01) {
        this.filedata01 = filedata01;
    }
    public String getFiledata02() {
        return this.filedata02;
    }
    public void setFiledata02(String filedata02) {
        this.filedata02 = filedata02;
    }
    public String getFiledata03() {
        return this.filedata03;
    }
    public void setFiledata03(String filedata03) {
        this.filedata03 = filedata03;
    }
    public String getFiledata04() {
        return this.filedata04;
    }
    public void setFiledata04(String filedata04) {
        this.filedata04 = filedata04;
    }
    public String getFiledata05() {
        return this.filedata05;
    }
    public void setFiledata05(String filedata05) {
        this.filedata05 = filedata05;
    }

    
}
