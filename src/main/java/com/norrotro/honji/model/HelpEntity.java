/*
 * Carries the content of one help entry: a title, a message, manual text, warning text and an int
 * image value. Every field is set through a setter with no validation and starts as null or 0.
 */
package com.norrotro.honji.model;

/**
 * @description：帮助页对应实体类
 */
public class HelpEntity {

    /**
     * 标题
     */
    private String title;

    /**
     * 信息
     */
    private CharSequence message;

    /**
     * 说明书内容
     */
    private String userManual;

    /**
     * 注意事项
     */
    private String warn;

    /**
     * 图标
     */
    private int img;

    public int getImg() {
        return img;
    }

    /**
     * The message is typed as CharSequence while the other texts are String, so a caller may store
     * styled text here and must not cast it to String.
     */
    public CharSequence getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getUserManual() {
        return userManual;
    }

    public String getWarn() {
        return warn;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserManual(String userManual) {
        this.userManual = userManual;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }
}
