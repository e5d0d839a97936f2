package com.norrotro.honji.model;

/**
 * @description：语言类型
 */
public class LanguageType {
    /**
     * 跟随系统
     */
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    /**
     * 粤语
     */
    public static final int LANGUAGE_CANTONESE = 2;
    /**
     * 英语
     */
    public static final int LANGUAGE_EN = 1;

}
