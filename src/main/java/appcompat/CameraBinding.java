/*
 * Holds the views of one of four layouts in a single class. Each public constructor fills only its
 * own layout's fields through the private all-fields constructor and leaves the rest null. The
 * resolution and Bluetooth/location layouts share one constructor, whose kind routes the same five
 * positional views into different fields. Callers should read only the fields of the layout they
 * built.
 */
package appcompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrotro.honji.view.CustomCountDownView;
import com.norrotro.honji.view.CustomImageButton;

/**
 * Views of one of four layouts, picked by the constructor: the many-me screen
 * (fragment_camera_many_me), the panoramic type picker (dialog_panoramic_type), the resolution
 * picker (kind 11) and the Bluetooth/location dialog (kind 9). Fields a layout lacks stay null.
 */
public final class CameraBinding {
    public final ViewGroup root;

    // fragment_camera_many_me
    public final ImageButton helpButton;
    public final CustomCountDownView countDownView;
    public final ImageView backgroundImage;
    public final TextView attentionText;
    public final TextView numberText;
    public final TextView panoramicHintText;

    // dialog_panoramic_type
    public final View btn33;
    public final View btn180;
    public final View btn240;
    public final View btn120;
    public final View lineView;

    // resolution picker: sizes 720, 1080, 4K, then 30 and 60 fps
    public final View posZ;
    public final View x;
    public final View y;
    public final View posX;
    public final View posY;

    // Bluetooth/location dialog
    public final View bluetoothTv;
    public final View closeBtn;
    public final View locationTv;

    public final TextView titleText;

    public CameraBinding(ConstraintLayout root, ImageButton helpButton, CustomCountDownView countDownView, ImageView backgroundImage, TextView attentionText, TextView numberText, TextView panoramicHintText) {
        // The six many-me views come first, followed by nulls for the 14 fields the other layouts
        // use.
        this(root, helpButton, countDownView, backgroundImage, attentionText, numberText, panoramicHintText,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public CameraBinding(FrameLayout root, CustomImageButton btn120, CustomImageButton btn180, CustomImageButton btn240, CustomImageButton btn33, View lineView, TextView titleText) {
        // Buttons are passed in btn33, btn180, btn240, btn120 field order, so the btn120
        // parameter, taken first here, lands in the fourth button slot. This layout also sets
        // titleText.
        this(root, null, null, null, null, null, null,
                btn33, btn180, btn240, btn120, lineView, null, null, null, null, null, null, null, null, titleText);
    }

    /** Kind 11: the resolution picker; kind 9: the Bluetooth/location dialog. */
    public CameraBinding(ViewGroup root, View a, View b, View c, View d, View e, TextView titleText, int kind) {
        // For kind 11, a goes to x, b to posX, c to y, d to posY and e to posZ. For kind 9, a goes
        // to bluetoothTv, b to closeBtn and d to locationTv, with c and e dropped. Any other kind
        // keeps only root and titleText.
        this(root, null, null, null, null, null, null, null, null, null, null, null,
                kind == 11 ? e : null, kind == 11 ? a : null, kind == 11 ? c : null, kind == 11 ? b : null, kind == 11 ? d : null,
                kind == 9 ? a : null, kind == 9 ? b : null, kind == 9 ? d : null, titleText);
    }

    private CameraBinding(ViewGroup root, ImageButton helpButton, CustomCountDownView countDownView, ImageView backgroundImage, TextView attentionText, TextView numberText, TextView panoramicHintText,
                          View btn33, View btn180, View btn240, View btn120, View lineView,
                          View posZ, View x, View y, View posX, View posY,
                          View bluetoothTv, View closeBtn, View locationTv, TextView titleText) {
        this.root = root;
        this.helpButton = helpButton;
        this.countDownView = countDownView;
        this.backgroundImage = backgroundImage;
        this.attentionText = attentionText;
        this.numberText = numberText;
        this.panoramicHintText = panoramicHintText;
        this.btn33 = btn33;
        this.btn180 = btn180;
        this.btn240 = btn240;
        this.btn120 = btn120;
        this.lineView = lineView;
        this.posZ = posZ;
        this.x = x;
        this.y = y;
        this.posX = posX;
        this.posY = posY;
        this.bluetoothTv = bluetoothTv;
        this.closeBtn = closeBtn;
        this.locationTv = locationTv;
        this.titleText = titleText;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getRoot() {
        return (T) root;
    }

    public FrameLayout getFrameLayout() {
        // Throws ClassCastException when the root is not a FrameLayout, such as the
        // ConstraintLayout of the many-me layout.
        return (FrameLayout) root;
    }
}
