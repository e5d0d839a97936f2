/*
 * Plain holder for one beauty row, filled only through setters.
 */
package com.norrotro.honji.model;

/**
 * One row of the beauty list: icon, title and the effect it selects.
 */
public class BeautyEntity {
    private int img;
    private int titleTextResId;
    /**
     * Stays null for a row whose setter was never called; the int fields start at 0 and showDot at
     * false.
     */
    private BeautyType beautyType;
    private boolean showDot;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getTitleTextResId() {
        return titleTextResId;
    }

    public void setTitleTextResId(int titleTextResId) {
        this.titleTextResId = titleTextResId;
    }

    public BeautyType getBeautyType() {
        return beautyType;
    }

    public void setBeautyType(BeautyType beautyType) {
        this.beautyType = beautyType;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }
}
