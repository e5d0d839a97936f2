/*
 * Builds a focusable square PopupWindow that holds a vertical list of bold, centered black labels,
 * one for each string resource id in iArr. Each label's click goes to a ClickActionListener that
 * carries that id, code 3 and this popup. The list is centered in a FrameLayout and rotated by
 * angle, and the popup's side equals the given width.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.click.ClickActionListener;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.gimbal.R;
import app.listeners.ProductTeachingCallback;
import handler.DismissHandler;
import app.player.TaggedHandler;

public final class OptionPopup {
    public TaggedHandler callback;
    public final PopupWindow popup;
    public final int popupSize;
    /**
     * Height of every row. listHeight is this value times the number of ids, so three ids give 3 *
     * itemHeight.
     */
    public final int itemHeight = (int) x_2.p(32.0f);
    /**
     * The value is cast to int before it is stored as a float, so any fractional part is dropped.
     */
    public final float angle = (int) x_2.B(1);
    public ProductTeachingCallback listener;
    public final int width;
    public final int listHeight;

    public OptionPopup(Context context, View view, int i, int[] iArr) {
        this.width = i;
        FrameLayout frameLayout = new FrameLayout(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundResource(R.drawable.item_shadow_bg);
        int i2 = 0;
        for (int i3 : iArr) {
            TextView textView = new TextView(context);
            textView.setText(i3);
            textView.setGravity(17);
            textView.setTextSize(1, 16.0f);
            textView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
            // -16777216 is 0xFF000000, opaque black.
            textView.setTextColor(-16777216);
            linearLayout.addView(textView, new LinearLayout.LayoutParams(i, this.itemHeight));
            textView.setOnClickListener(new ClickActionListener(i3, 3, this));
            i2++;
        }
        int i4 = this.itemHeight * i2;
        this.listHeight = i4;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i, i4);
        layoutParams.gravity = 17;
        frameLayout.addView(linearLayout, layoutParams);
        linearLayout.setRotation(this.angle);
        this.popupSize = i;
        // The popup is i by i. The list is rotated about its own center, so at 90 degrees it stays
        // inside the popup only while listHeight does not exceed i.
        PopupWindow popupWindow = new PopupWindow(frameLayout, i, i, true);
        this.popup = popupWindow;
        // The final true makes the window focusable, so it takes input while it is shown.
        popupWindow.setOnDismissListener(new DismissHandler(1, this));
    }
}
