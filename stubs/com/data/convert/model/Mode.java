package com.data.convert.model;

/** Stand-in for the gimbal vendor library's follow modes (see DataConvertJNI); sent as the ordinal. */
public enum Mode {
    PAN_FOLLOW,
    ALL_FOLLOW,
    ALL_LOCK,
    FPV
}
