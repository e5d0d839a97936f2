package com.norrotro.honji.model;

/**
 * @description：滤镜种类
 */
public enum FilterType {
    /**
     * Declaration order fixes ordinal(); append new filters at the end so existing ordinals stay
     * stable.
     */
    NONE, //无
    SUMMER, //夏
    BLUE_GRAY, //蓝灰色
    STRONG, //酷炫
    LIGHT_CREAM, //浅奶油色
    CLEARNESS, //清澈
    NEUTRAL, //中性
    INVERT, //反转
    GRAYSCALE, //灰度
    THRESHOLD_EDGE_DETECTION, //边缘检测
    POSTERIZE, //四色调
    VIGNETTE, //暗角
    ZOOM_BLUR //缩放模糊
}
