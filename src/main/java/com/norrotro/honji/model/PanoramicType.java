/*
 * Panorama kinds, each mapped to an int from 0 to 3 in the order they are declared.
 */
package com.norrotro.honji.model;

/**
 * @description：全景类型
 */
public enum PanoramicType {
    _3x3(0),
    _180(1),
    _120(2),
    _240(3);

    PanoramicType(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
