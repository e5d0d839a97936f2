/*
 * Describes one filter choice: its FilterType, plus one int for the title and one int for an
 * image, each set through a plain setter.
 */
package com.norrotro.honji.model;

/**
 * @description：滤镜类
 */
public class FilterBean {
    private FilterType filterType;

    /**
     * Read and written through getTitle and setTitle, whose names differ from this field's name.
     */
    private int titleText;

    private int img;

    public FilterType getFilterType() {
        return filterType;
    }

    public int getImg() {
        return img;
    }

    public int getTitle() {
        return titleText;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setTitle(int titleText) {
        this.titleText = titleText;
    }
}
