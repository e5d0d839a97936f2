/*
 * A new instance is already a full default setup: _1080_30 for all three video resolutions, a
 * THREE_SECONDS countdown, mirror off, voice on, GridLine.NO and PhotoScale._16_9. Setters replace
 * single fields. clone gives a separate object, so changing a copy's fields through its setters
 * leaves this one as it was.
 */
package com.norrotro.honji.model;

/**
 * The camera settings the user chose; PreferenceStore keeps them between starts.
 */
public class CameraSetupBean implements Cloneable {
    /**
     * Front, back and back wide-angle lenses each keep their own resolution; setting one leaves
     * the other two unchanged.
     */
    private VideoResolution frontVideoResolution = VideoResolution._1080_30;
    private VideoResolution backVideoResolution = VideoResolution._1080_30;
    private VideoResolution backWideAngleVideoResolution = VideoResolution._1080_30;
    private ManyMeCountDownTime countDownTime = ManyMeCountDownTime.THREE_SECONDS;
    private boolean mirror;
    private boolean voice = true;
    private GridLine gridLine = GridLine.NO;
    private PhotoScale photoScale = PhotoScale._16_9;

    public VideoResolution getFrontVideoResolution() {
        return frontVideoResolution;
    }

    public void setFrontVideoResolution(VideoResolution frontVideoResolution) {
        this.frontVideoResolution = frontVideoResolution;
    }

    public VideoResolution getBackVideoResolution() {
        return backVideoResolution;
    }

    public void setBackVideoResolution(VideoResolution backVideoResolution) {
        this.backVideoResolution = backVideoResolution;
    }

    public VideoResolution getBackWideAngleVideoResolution() {
        return backWideAngleVideoResolution;
    }

    public void setBackWideAngleVideoResolution(VideoResolution backWideAngleVideoResolution) {
        this.backWideAngleVideoResolution = backWideAngleVideoResolution;
    }

    public ManyMeCountDownTime getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(ManyMeCountDownTime countDownTime) {
        this.countDownTime = countDownTime;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public GridLine getGridLine() {
        return gridLine;
    }

    public void setGridLine(GridLine gridLine) {
        this.gridLine = gridLine;
    }

    public PhotoScale getPhotoScale() {
        return photoScale;
    }

    public void setPhotoScale(PhotoScale photoScale) {
        this.photoScale = photoScale;
    }

    /**
     * super.clone copies each field value as it stands into a new object of this class.
     */
    @Override
    public CameraSetupBean clone() {
        try {
            return (CameraSetupBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable. Wrapping it keeps clone free of
            // a checked exception for callers.
            throw new AssertionError(e);
        }
    }
}
