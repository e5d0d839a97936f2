package com.data.convert.model;

/** Stand-in for the gimbal vendor library's state command (see DataConvertJNI); 1 = switch. */
public class SetGimbalState {
    public int switchMode;
    public int switchDirection;
}
