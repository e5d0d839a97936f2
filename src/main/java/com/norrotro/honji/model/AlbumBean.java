/*
 * Holds one album list item in plain fields that are read and written through getters and setters.
 * Only the File constructor fills fields on its own, taking the name from the file. Date, view
 * type, media kind, duration and selection stay at zero, null or false until they are set.
 */
package com.norrotro.honji.model;

import java.io.File;

/**
 * One album entry: a photo or video file (view type 0), or a date header (view type 2) that
 * carries only its name.
 */
public class AlbumBean {
    public enum MediaType {
        PHOTO,
        VIDEO
    }

    private File file;
    private String name;
    private long createDate;
    private int viewType;
    private MediaType mediaType;
    private String videoDuration;
    private boolean select;

    /**
     * Leaves file and name null; getName returns null until setName is called.
     */
    public AlbumBean() {
    }

    /**
     * Calls file.getName() at once, so a null file throws NullPointerException. A later setName
     * changes only the name, not the file.
     */
    public AlbumBean(File file) {
        this.file = file;
        this.name = file.getName();
    }

    /**
     * There is no setter, so the file is fixed once the object is built.
     */
    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
