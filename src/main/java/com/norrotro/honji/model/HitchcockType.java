/*
 * Two zoom positions, NEAR and FAR, with no stored values.
 */
package com.norrotro.honji.model;

/**
 * @description：希区柯克中的拍摄缩放档位
 */
public enum HitchcockType {
    NEAR, FAR;
}
