/*
 * Three capture states, each with a fixed int from 0 to 2 in the order they are declared.
 */
package com.norrotro.honji.model;

public enum ShootingType {
    _Preview(0),
    _Photo(1),
    _Video(2);

    private final int value;

    public int getValue() {
        return value;
    }

    ShootingType(int value) {
        this.value = value;
    }
}
