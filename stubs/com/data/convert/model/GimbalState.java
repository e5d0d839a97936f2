package com.data.convert.model;

/** Stand-in for the gimbal vendor library's state model (see DataConvertJNI). */
public class GimbalState {
    public Mode mode;
    public int direction;

    @Override
    public String toString() {
        return "GimbalState{mode=" + mode + ", direction=" + direction + "}";
    }
}
