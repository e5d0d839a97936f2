/*
 * Names the beauty effects, NONE and AUTO included.
 */
package com.norrotro.honji.model;

public enum BeautyType {
    NONE,
    AUTO,
    WHITENING,
    BUFFING,
    SMALL_FACE,
    EYES,
    LIP
}
