/*
 * Keeps five int strengths, each starting at 0. isOpen is the only value derived from them.
 */
package com.norrotro.honji.model;

/**
 * Strengths of the beauty effects (seek bar progress); beauty is on while any of them is above 0.
 */
public class BeautyValueEntity {
    private int whiteningValue;
    private int buffingValue;
    private int smallFaceValue;
    private int eyesValue;
    private int lipValue;

    /**
     * True once any single value is positive; zero or negative values count as off. For example,
     * whitening 0 and lip 5 gives true, while all 0 or all -1 gives false.
     */
    public boolean isOpen() {
        return whiteningValue > 0 || buffingValue > 0 || smallFaceValue > 0 || eyesValue > 0 || lipValue > 0;
    }

    public int getWhiteningValue() {
        return whiteningValue;
    }

    /**
     * No range is checked here; a negative value stored through any setter counts as off in
     * isOpen.
     */
    public void setWhiteningValue(int whiteningValue) {
        this.whiteningValue = whiteningValue;
    }

    public int getBuffingValue() {
        return buffingValue;
    }

    public void setBuffingValue(int buffingValue) {
        this.buffingValue = buffingValue;
    }

    public int getSmallFaceValue() {
        return smallFaceValue;
    }

    public void setSmallFaceValue(int smallFaceValue) {
        this.smallFaceValue = smallFaceValue;
    }

    public int getEyesValue() {
        return eyesValue;
    }

    public void setEyesValue(int eyesValue) {
        this.eyesValue = eyesValue;
    }

    public int getLipValue() {
        return lipValue;
    }

    public void setLipValue(int lipValue) {
        this.lipValue = lipValue;
    }
}
