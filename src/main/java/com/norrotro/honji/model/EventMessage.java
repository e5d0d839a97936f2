/*
 * Defines the integer codes used to label events and a small message object that pairs one code
 * with an untyped payload. The labels group the codes into numeric ranges. Nothing in the class
 * checks that codes are unique or ties a payload class to a code, so a sender and a receiver must
 * agree on both.
 */
package com.norrotro.honji.model;

/**
 * @description：事件类型
 */
public class EventMessage {

    /**
     * 相册数据更新
     */
    public static final int TYPE_ALBUM_DATA_UPDATE = 0;
    /**
     * Sits in the 500 range next to TYPE_NETWORK_TEMPLATE_DOWNLOAD, not next to
     * TYPE_ALBUM_DATA_UPDATE. Any new code must avoid these values, because a message carries only
     * the number.
     */
    public static final int TYPE_ALBUM_SELECT_ALL = 502;

    /*蓝牙部分*/
    /*    已连接上蓝牙*/
    public static final int TYPE_BLUETOOTH_CONNECTED = 105;
    /*    断开连接蓝牙*/
    public static final int TYPE_BLUETOOTH_DISCONNECT = 106;
    /*    找到目标设备*/
    public static final int TYPE_BLUETOOTH_FIND_TARGET = 110;
    /*    搜索结束*/
    public static final int TYPE_BLUETOOTH_SEARCH_FINISHED = 115;

    // 申请打开相机界面
    public static final int TYPE_APPLY_FOR_OPEN_CAMERA_ACTIVITY = 116;

    /*    蓝牙绑定*/
    public static final int TYPE_BLUETOOTH_BOND_BONDING = 117;
    public static final int TYPE_BLUETOOTH_BOND_NONE = 118;

    public static final int TYPE_BLUETOOTH_DATA_ANGLE_OK = 301;
    public static final int TYPE_BLUETOOTH_DATA_OPEN_TRACK = 302;
    public static final int TYPE_BLUETOOTH_DATA_CLOSE_TRACK = 303;

    /*设置方面*/
    public static final int TYPE_UPDATE_CAMERA_SETUP = 201;
    /*快门*/
    public static final int TYPE_ACTION_SHOOING = 200;
    /*启动自动追踪*/
    public static final int TYPE_START_AUTO_TRACK = 202;

    /*    前置模式下支持的视频分辨率*/
    public static final int TYPE_FRONT_VIDEO_SUPPORT_RESOLUTION = 205;
/*    BLACK模式下支持的视频分辨率*/
    public static final int TYPE_BLACK_VIDEO_SUPPORT_RESOLUTION = 206;
/*    BLACK模式下广角镜头支持的视频分辨率*/
    public static final int TYPE_BLACK_WIDE_ANGLE_VIDEO_SUPPORT_RESOLUTION = 207;

    /*拍摄界面更新缩放数据*/
    public static final int TYPE_ACTION_SET_ZOOM_VALUE = 208;
    /*    网络模板下载*/
    public static final int TYPE_NETWORK_TEMPLATE_DOWNLOAD = 501;

    /*相机致命错误通知*/
    public static final int TYPE_CAMERA_FATAL_ERROR = 401;

    /**
     * Defaults to 0, which equals TYPE_ALBUM_DATA_UPDATE, so a message built with the no-argument
     * constructor reads as an album update until type is set.
     */
    public int type;
    /**
     * Stays null unless assigned; the receiver must know which class to cast it to for each type.
     */
    public Object data;

    public EventMessage() {
    }

    public EventMessage(int type) {
        this.type = type;
    }

}
