package com.data.convert.model;

/** Stand-in for the gimbal vendor library's angle model (see DataConvertJNI). */
public class GimbalAngle {
    public int speed;
    public int yaw;
    public int pitch;
    public int roll;
    public int mode;

    @Override
    public String toString() {
        return "GimbalAngle{speed=" + speed + ", yaw=" + yaw + ", pitch=" + pitch + ", roll=" + roll + ", mode=" + mode + "}";
    }
}
