/*
 * Two photo ratio options, with no values stored beyond the constants themselves.
 */
package com.norrotro.honji.model;

/**
 * @description：照片比例
 */
public enum PhotoScale {
    _16_9, _4_3;
}
