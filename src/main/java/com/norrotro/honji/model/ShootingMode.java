package com.norrotro.honji.model;

/**
 * @description：拍摄类型模式
 */
public enum ShootingMode {
    //拍照
    PHOTO,
    //视频
    VIDEO,
    //希区柯克
    HITCHCOCK,
    //延时拍摄
    TIME_LAPSE_PHOTOGRAPHY,
    //模板拍摄
    TEMPLATE_SHOOTING,
    //全景
    PANORAMIC,
    //多人拍摄
    MANY_ME,
}
