/*
 * Builds a focusable PopupWindow, size by size, that shows a vertical list of numeric options. The
 * list is rotated by angle, centered, and colors the current value. Each option string must parse
 * as an int. The parsed value is compared with selected to color the row, and the row shows the
 * string as-is for photo type or with "s" appended for any other type. Each row gets a
 * MultiClickListener that carries this popup, code 3 and its raw string.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.camera2.PhotoSaveCallback;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ShootingType;
import app.listeners.MultiClickListener;

public final class SpinnerPopup {
    public final View anchor;
    public final float angle;
    public final Context context;
    public PhotoSaveCallback listener;
    public final LinearLayout list;
    public final int listHeight;
    public final PopupWindow popup;
    public final int popupSize;
    public final int size;
    public final int itemHeight = (int) x_2.p(32.0f);
    public final int offset;
    /**
     * Holds an option value, not a row index. With strings {"3","5","10"} and selected 5, the
     * second row gets the primary color.
     */
    public int selected;
    public final ShootingType type;

    public SpinnerPopup(Context context, View anchor, int i, int i2, float f, String[] strings, int i3, ShootingType type) {
        this.anchor = anchor;
        this.angle = f;
        this.size = i;
        this.offset = i2;
        this.context = context;
        this.selected = i3;
        this.type = type;
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        this.list = linearLayout;
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundResource(R.drawable.dialog_spinner_show);
        // Must run after list is assigned above, because populateItems adds its rows to this.list.
        populateItems(strings);
        int length = this.itemHeight * strings.length;
        this.listHeight = length;
        // The list is half the popup's width and itemHeight times the option count tall, so four
        // options give 4 * itemHeight.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i / 2, length);
        layoutParams.gravity = 17;
        frameLayout.addView(linearLayout, layoutParams);
        linearLayout.setRotation(f);
        this.popupSize = i;
        this.popup = new PopupWindow(frameLayout, i, i, true);
    }

    public final void populateItems(String[] strings) {
        int length = strings.length;
        for (int i = 0; i < length; i++) {
            String str = strings[i];
            TextView textView = new TextView(this.context);
            if (this.type == ShootingType._Photo) {
                textView.setText(str);
            } else {
                // Non-photo types show the value with a trailing "s", so "3" becomes "3s".
                textView.setText(str.concat("s"));
            }
            textView.setGravity(17);
            textView.setTextSize(1, 14.0f);
            // The raw string is parsed, not the displayed text. A non-numeric string throws
            // NumberFormatException partway through building the rows.
            if (Integer.parseInt(str) == this.selected) {
                textView.setTextColor(x_2.w(R.color.color_primary));
            } else {
                textView.setTextColor(-1);
            }
            // Width -1 is MATCH_PARENT, so each row spans the list's width.
            this.list.addView(textView, new LinearLayout.LayoutParams(-1, this.itemHeight));
            textView.setOnClickListener(new MultiClickListener(this, 3, str));
        }
        c_2.l(4, this.list.getChildCount());
    }
}
