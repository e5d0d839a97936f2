/*
 * Holds one guide item: an int name value, an int background value and a video URL string, all
 * mutable through setters.
 */
package com.norrotro.honji.model;

/**
 * @description：新手指导实体类
 */
public class GuideEntity {

    private int nameRes;
    private int backgroundRes;
    private String videoUrl;

    /**
     * Sets only the name and the URL; backgroundRes stays 0 until setBackgroundRes is called, and
     * videoUrl is stored as passed, even if null.
     */
    public GuideEntity(int nameRes, String videoUrl) {
        this.nameRes = nameRes;
        this.videoUrl = videoUrl;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
