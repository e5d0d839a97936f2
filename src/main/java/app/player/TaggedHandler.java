/*
 * One class stands in for many small callbacks: an integer tag and a target object, cast to a
 * different type in each method, decide what an instance does. The permission callbacks toggle
 * switches and restyle a button on the dialog reached through a PermissionSwitchListener target.
 * updateHeight resizes adapter items by stage, and onPlayError shows an alert over the player
 * activity. Most video callbacks are empty. A caller must give a target whose type fits every
 * method it will invoke, since each cast fails with ClassCastException otherwise.
 */
package app.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Switch;

import app.listeners.DismissListener;
import app.listeners.MultiClickListener;
import app.dialog.PermissionDialog;
import app.dialog.PermissionSwitchListener;
import cast.UiTask;
import app.ui3.TemplateClickListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.permissions.OnPermissionCallback;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.norrotro.honji.activity.NetworkVideoPlayActivity;
import com.norrotro.honji.gimbal.R;


import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHandler implements VideoAllCallBack, OnPermissionCallback {
	// Selects which of the combined behaviours this instance provides.
	public final int tag;

	/**
	 * Untyped on purpose; each method casts it to the type it needs, so one field serves every
	 * tag.
	 */
	public final Object target;

	public TaggedHandler(int i, Object target) {
		this.tag = i;
		this.target = target;
	}

	/**
	 * Fixes the tag at 29 and makes the target a PopupWindow holding the inflated layout, passing
	 * this instance into the connect button's listener. Width -1 is MATCH_PARENT and the popup is
	 * created non-focusable.
	 */
	public TaggedHandler(Context context) {
		this.tag = 29;
		View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_find_target, null);
		inflate.findViewById(R.id.btn_connect).setOnClickListener(new MultiClickListener(this, 2, context));
		this.target = new PopupWindow(inflate, -1, (int) com.google.android.gms.internal.cast.x_2.p(73.0f), false);
	}

    /**
     * Checks the prefix, a comma and a ";base64" marker before the comma, then Base64-decodes
     * everything after the comma. For "data:image/png;base64,XYZ" the header "data:image/png" plus
     * ";base64" passes and "XYZ" is decoded. A malformed payload makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of ',', the separator between header and payload.
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // Only the header before the comma is checked, so ";base64" in the payload does not count.
        if (!str.substring(0, indexOf).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(str.substring(indexOf + 1), 0));
    }

	/**
	 * For i of 1000, stage 1 gives 340, stage 2 gives 370 and any other stage 400; the cast
	 * truncates.
	 */
	public final void updateHeight(int i) {
		// The target must be a TemplateClickListener here.
		int height;
		TemplateClickListener templateClickListener = (TemplateClickListener) this.target;
		if (templateClickListener.holder.stage == 1) {
            height = (int) ((i * 0.3f) + 40.0f);
        } else if (templateClickListener.holder.stage == 2) {
            height = (int) ((i * 0.3f) + 70.0f);
        } else {
            height = (int) (i * 0.4f);
        }
		// Posting only on a change keeps repeated calls with the same size from queueing redundant
		// UI work on the main handler.
		if (templateClickListener.adapter.itemHeight != height) {
            templateClickListener.adapter.itemHeight = height;
            templateClickListener.adapter.mainHandler.post(new UiTask(height, 4, this));
        }
	}

	/**
	 * Every video callback except onPlayError is empty.
	 */
	@Override
	public final void onAutoComplete(String str, Object... objArr) {

	}

	@Override
	public final void onClickBlank(String str, Object... objArr) {

	}

	@Override
	public final void onClickBlankFullscreen(String str, Object... objArr) {

	}

	@Override
	public final void onClickResume(String str, Object... objArr) {

	}

	@Override
	public final void onClickResumeFullscreen(String str, Object... objArr) {

	}

	@Override
	public final void onClickSeekbar(String str, Object... objArr) {

	}

	@Override
	public final void onClickSeekbarFullscreen(String str, Object... objArr) {

	}

	@Override
	public final void onClickStartError(String str, Object... objArr) {

	}

	@Override
	public final void onClickStartIcon(String str, Object... objArr) {

	}

	@Override
	public final void onClickStartThumb(String str, Object... objArr) {

	}

	@Override
	public final void onClickStop(String str, Object... objArr) {

	}

	@Override
	public final void onClickStopFullscreen(String str, Object... objArr) {

	}

	@Override
	public final void onComplete(String str, Object... objArr) {

	}

	@Override
	public final void onDenied(List list, boolean permanently) {
		int i = this.tag;
		Object obj = this.target;
		// Tag 27 acts on the optionOne switch and any other tag on groupTwo; both branches
		// otherwise do the same steps.
		switch (i) {
			case 27:
			    // The interface's default handling runs first, before the switch is reset.
			    OnPermissionCallback.super.onDenied(list, permanently);
				PermissionSwitchListener permissionSwitchListener = (PermissionSwitchListener) obj;
				((Switch) permissionSwitchListener.dialog.binding.optionOne).setChecked(false);
				// After a permanent denial the switch is also made unclickable, so the user cannot
				// toggle it to request again.
				if (permanently) {
				    ((Switch) permissionSwitchListener.dialog.binding.optionOne).setClickable(false);
                }
				return;
			default:
			    OnPermissionCallback.super.onDenied(list, permanently);
				PermissionSwitchListener permissionSwitchListener2 = (PermissionSwitchListener) obj;
				((Switch) permissionSwitchListener2.dialog.binding.groupTwo).setChecked(false);
				if (permanently) {
				    ((Switch) permissionSwitchListener2.dialog.binding.groupTwo).setClickable(false);
                }
				return;
		}
	}

	@Override
	public final void onEnterFullscreen(String str, Object... objArr) {

	}

	@Override
	public final void onEnterSmallWidget(String str, Object... objArr) {

	}

	/**
	 * Nothing happens unless every requested permission was granted. The granted switch is then
	 * locked, and the optionSix button turns blue with white text (-1 is opaque white) once the
	 * required switches are on. No branch restores the button's old look.
	 */
	@Override
	public final void onGranted(List list, boolean allGranted) {
		int i = this.tag;
		Object obj = this.target;
		switch (i) {
			case 27:
			    if (allGranted) {
					PermissionSwitchListener permissionSwitchListener = (PermissionSwitchListener) obj;
					((Switch) permissionSwitchListener.dialog.binding.optionOne).setClickable(false);
					PermissionDialog binding = permissionSwitchListener.dialog;
					// For tag 27, optionOne and optionFour must both be on, and groupTwo must also
					// be on only when cameraPermissions is set.
					if (((Switch) binding.binding.optionOne).isChecked() && ((Switch) binding.binding.optionFour).isChecked()) {
						if (binding.cameraPermissions && ((Switch) binding.binding.groupTwo).isChecked()) {
							((Button) binding.binding.optionSix).setBackgroundResource(R.drawable.blue_button_bg);
							((Button) binding.binding.optionSix).setTextColor(-1);
						} else if (!binding.cameraPermissions){
							((Button) binding.binding.optionSix).setBackgroundResource(R.drawable.blue_button_bg);
							((Button) binding.binding.optionSix).setTextColor(-1);
						}
					}
					return;
				}
				return;
			default:
			    if (allGranted) {
					PermissionSwitchListener permissionSwitchListener2 = (PermissionSwitchListener) obj;
					((Switch) permissionSwitchListener2.dialog.binding.groupTwo).setClickable(false);
					PermissionDialog binding2 = permissionSwitchListener2.dialog;
					// For other tags, the button activates when all three switches are on, or when
					// launchedFromMain is set and groupTwo alone is on.
					if (((Switch) binding2.binding.optionOne).isChecked() && ((Switch) binding2.binding.optionFour).isChecked() && ((Switch) binding2.binding.groupTwo).isChecked()) {
						((Button) binding2.binding.optionSix).setBackgroundResource(R.drawable.blue_button_bg);
						((Button) binding2.binding.optionSix).setTextColor(-1);
					} else if (binding2.launchedFromMain && ((Switch) binding2.binding.groupTwo).isChecked()) {
						((Button) binding2.binding.optionSix).setBackgroundResource(R.drawable.blue_button_bg);
						((Button) binding2.binding.optionSix).setTextColor(-1);
					}
					return;
				}
				return;
		}
	}

	/**
	 * The target must be the NetworkVideoPlayActivity. Each error opens a new dialog, so repeated
	 * errors stack dialogs.
	 */
	@Override
	public final void onPlayError(String str, Object... objArr) {
		new AlertDialog.Builder((NetworkVideoPlayActivity) this.target)
				.setTitle(R.string.error)
				.setMessage(R.string.播放失败)
				.setPositiveButton(R.string.我知道了, new DismissListener(1))
				.show();
	}

	@Override
	public final void onPrepared(String str, Object... objArr) {

	}

	@Override
	public final void onQuitFullscreen(String str, Object... objArr) {

	}

	@Override
	public final void onQuitSmallWidget(String str, Object... objArr) {

	}

	@Override
	public final void onStartPrepared(String str, Object... objArr) {

	}

	@Override
	public final void onTouchScreenSeekLight(String str, Object... objArr) {

	}

	@Override
	public final void onTouchScreenSeekPosition(String str, Object... objArr) {

	}

	@Override
	public final void onTouchScreenSeekVolume(String str, Object... objArr) {

	}
}
