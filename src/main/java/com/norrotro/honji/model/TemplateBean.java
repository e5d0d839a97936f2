/*
 * Describes a template for composing a video: title, music, video and filter paths, a thumbnail
 * URL, a selection flag, and three arrays of cuts, transitions and timed filters. Each nested
 * class is a plain mutable record. CutBean holds a shot's duration, a File or temporary path, and
 * the gimbal start position and moves. TransitionBean pairs a TransitionType with a long duration,
 * and FilterBean places an int filter type over a start time and a duration. Neither constructor
 * fills the arrays, so they stay null until their setters run.
 */
package com.norrotro.honji.model;

import transition2.TransitionType;

import java.io.File;
import java.util.Arrays;

public class TemplateBean {

    private String title;
    private String musicPath;
    private String videoPath;
    private String filterPath;

    private String thumbnailUrl;
    /**
     * Holds the nested TemplateBean.FilterBean, which has a time span and an int type, not
     * com.norrotro.honji.model.FilterBean.
     */
    private FilterBean[] filterList;
    /**
     * These flags hold no logic here and both default to false; selected changes only through
     * setSelected.
     */
    private boolean filterMerge;
    private boolean selected;
    /**
     * The setters store the given arrays and the getters return them without copying, so editing
     * an array taken from a getter changes this bean.
     */
    private CutBean[] cutList;
    private TransitionBean[] transitionList;

    public TemplateBean() {
    }

    public CutBean[] getCutList() {
        return cutList;
    }

    public FilterBean[] getFilterList() {
        return filterList;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public TransitionBean[] getTransitionList() {
        return transitionList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isFilterMerge() {
        return filterMerge;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCutList(CutBean[] cutList) {
        this.cutList = cutList;
    }

    public void setFilterList(FilterBean[] filterList) {
        this.filterList = filterList;
    }

    public void setFilterMerge(boolean filterMerge) {
        this.filterMerge = filterMerge;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransitionList(TransitionBean[] transitionList) {
        this.transitionList = transitionList;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * 镜头
     */
    public static class CutBean {
        private int duration;
        /**
         * A cut can carry both a File and a tempFilePath string, and nothing here keeps the two
         * consistent.
         */
        private File file;

        private String tempFilePath;

        private int[] gimbalBeforeShootPos;

        /**
         * The inner arrays may differ in length, and toString prints them by value through
         * deepToString.
         */
        private int[][] gimbalMove;

        public CutBean() {
        }

        /**
         * @param duration 时长
         */
        public CutBean(int duration) {
            // Only the duration is set; file, tempFilePath and both gimbal arrays stay null, so
            // code reading a cut built this way must handle null.
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public File getFile() {
            return file;
        }

        public int[] getGimbalBeforeShootPos() {
            return gimbalBeforeShootPos;
        }

        public int[][] getGimbalMove() {
            return gimbalMove;
        }

        public String getTempFilePath() {
            return tempFilePath;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setGimbalBeforeShootPos(int[] gimbalBeforeShootPos) {
            this.gimbalBeforeShootPos = gimbalBeforeShootPos;
        }

        public void setGimbalMove(int[][] gimbalMove) {
            this.gimbalMove = gimbalMove;
        }

        public void setTempFilePath(String tempFilePath) {
            this.tempFilePath = tempFilePath;
        }

        @Override
        public String toString() {
            return "CutBean{" +
                    "duration=" + duration +
                    ", file=" + file +
                    ", tempFilePath='" + tempFilePath + '\'' +
                    ", gimbalBeforeShootPos=" + Arrays.toString(gimbalBeforeShootPos) +
                    ", gimbalMove=" + Arrays.deepToString(gimbalMove) +
                    '}';
        }
    }

    public static class TransitionBean {
        private TransitionType type;
        /**
         * A long here, while cut and filter durations are int; the class does not fix a time unit.
         */
        private long duration;

        public long getDuration() {
            return duration;
        }

        public TransitionType getType() {
            return type;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setType(TransitionType type) {
            this.type = type;
        }
    }

    /**
     * 滤镜
     */
    public static class FilterBean {
        private int duration;
        private int startTime;
        /**
         * A raw int rather than FilterType, so its meaning rests on whatever code writes and reads
         * it; startTime and duration are plain ints with no range checks.
         */
        private int type;

        public int getDuration() {
            return duration;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
