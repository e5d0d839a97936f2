/*
 * Plain holder pairing a PopupWindow with its AlbumDeleteHandler; both fields are mutable.
 */
package app.dialog;

import android.widget.PopupWindow;

import app.home.AlbumDeleteHandler;

/**
 * 弹窗及其控制器
 */
public final class PopupState {

    public PopupWindow popupWindow;
    public AlbumDeleteHandler controller;

}
