package com.norrotro.honji.model;

/**
 * @description：产品类型
 */
public enum ProductType {
    /*三轴稳定器*/
    THREE_AXIS,
    /*单轴稳定器*/
    SINGLE_AXIS,
    /*目标跟踪稳定器*/
    TRACKING_STABILIZER
}
