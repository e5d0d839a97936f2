/*
 * Holds the views of the dialog that describes a panoramic or many-me mode, each passed in and
 * kept in a final field, with the dialog's root under rootLayout. Nothing is inflated or looked up
 * here.
 */
package ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of dialog_panoramic_describe, the description of a panoramic or many-me mode.
 */
public final class PanoramicDescribeBinding {
    /**
     * The dialog's root; the separate background field is another FrameLayout, so the two are kept
     * apart by their argument position alone.
     */
    public final FrameLayout rootLayout;
    public final ImageButton closeButton;
    public final FrameLayout background;
    public final ImageView describeImage;
    public final ImageView iconImage;
    public final LinearLayout tipContent;
    public final TextView blueDescribe;
    public final TextView describe;
    public final TextView describe2;
    public final TextView title;

    /**
     * describe and describe2 are both TextViews in adjacent positions, so their order at the call
     * decides which line of text each field reaches.
     */
    public PanoramicDescribeBinding(FrameLayout rootLayout, ImageButton closeButton, FrameLayout background, ImageView describeImage,
            ImageView iconImage, LinearLayout tipContent, TextView blueDescribe, TextView describe, TextView describe2, TextView title) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.background = background;
        this.describeImage = describeImage;
        this.iconImage = iconImage;
        this.tipContent = tipContent;
        this.blueDescribe = blueDescribe;
        this.describe = describe;
        this.describe2 = describe2;
        this.title = title;
    }
}
