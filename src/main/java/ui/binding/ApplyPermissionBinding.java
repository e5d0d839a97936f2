/*
 * Holds references to the views of a permission dialog, looked up once so callers can use fields
 * instead of repeated findViewById calls. One class serves three layouts. Each constructor fills
 * the same generic fields from a different set of view types and records in layoutVariant which
 * one it used, so a field such as rootView or closeButton can hold a different kind of view
 * depending on the constructor. inflate builds the dialog_apply_for_permission layout through the
 * second constructor (variant 1), and getRootLayout reads layoutVariant to pick the field that
 * holds the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomImageButton;

import androidx.viewbinding.ViewBindings;

public final class ApplyPermissionBinding {
    // Which of the three layouts this binding wraps (0, 1 or 2)
    public final int layoutVariant;
    public final ViewGroup rootView;
    /**
     * Most fields are typed View or a shared supertype because the three constructors store
     * different widget classes in them; callers cast to the type their variant supplied, and a
     * cast that does not match throws ClassCastException.
     */
    public final View closeButton;
    public final Button cancelButton;
    public final View optionOne;
    public final View optionTwo;
    public final ImageView iconView;
    public final View optionThree;
    public final View optionFour;
    public final View optionFive;
    public final View optionSix;
    public final TextView titleText;
    public final TextView explainText;
    public final TextView permissionText;
    public final TextView permissionTextTwo;
    public final View explainTextTwo;
    public final View explainTextThree;
    public final View groupOne;
    public final View groupTwo;
    // Variant 0 (activity_feedback) fields under their view names; null in the other variants.
    public final ImageButton btnBack;
    public final Button btnSubmit;
    public final EditText etSuggestion;
    public final EditText etEmail;
    public final Spinner spinnerDeviceType;
    public final Spinner spinnerProductAspect;
    public final TextView tvAppName;

    /**
     * Variant 0 takes two EditTexts, two Spinners, a ScrollView and a LinearLayout under a
     * RelativeLayout root. Each view goes into the generic field with its parameter's name, and
     * seven of them are stored a second time in the named fields below, so btnBack and
     * closeButton, for instance, refer to the same ImageButton object.
     */
    public ApplyPermissionBinding(RelativeLayout rootView, ImageButton closeButton, Button cancelButton, EditText optionOne, EditText optionTwo, ImageView iconView, LinearLayout optionThree, Spinner optionFour, Spinner optionFive, ScrollView optionSix, TextView titleText, TextView explainText, TextView permissionText, TextView permissionTextTwo, TextView explainTextTwo, TextView explainTextThree, TextView unusedText, TextView groupOne, TextView groupTwo) {
        // layoutVariant is the only record of which constructor ran, and getRootLayout and any
        // caller that tells the variants apart depend on it.
        this.layoutVariant = 0;
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.iconView = iconView;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.titleText = titleText;
        this.explainText = explainText;
        this.permissionText = permissionText;
        this.permissionTextTwo = permissionTextTwo;
        this.explainTextTwo = explainTextTwo;
        this.explainTextThree = explainTextThree;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.btnBack = closeButton;
        this.btnSubmit = cancelButton;
        this.etSuggestion = optionOne;
        this.etEmail = optionTwo;
        this.spinnerDeviceType = optionFour;
        this.spinnerProductAspect = optionFive;
        this.tvAppName = titleText;
    }

    /**
     * Variant 1 is the one inflate builds, and here parameter names do not match the fields they
     * fill: the root ConstraintLayout goes into closeButton, the title text into explainTextThree,
     * and the RelativeLayout passed as groupOne into rootView. Arguments are positional, so the
     * order of inflate's call decides what each field holds; the named variant-0 fields stay null.
     */
    public ApplyPermissionBinding(ConstraintLayout rootView, TextView closeButton, ImageView cancelButton, TextView optionOne, Switch optionTwo, Button optionThree, ConstraintLayout optionFour, TextView optionFive, ImageView optionSix, TextView permissionText, Switch permissionTextTwo, Group explainTextTwo, Button explainTextThree, RelativeLayout groupOne, RelativeLayout groupTwo, TextView iconView, Group explainText, Switch optionGroup, TextView optionText) {
        this.layoutVariant = 1;
        // Traced from inflate: viewSix, the inflated root, arrives as rootView and is stored here;
        // it is passed again in the optionFour slot, so optionTwo holds the same root object.
        this.closeButton = rootView;
        this.titleText = closeButton;
        this.iconView = cancelButton;
        this.explainText = optionOne;
        this.optionOne = optionTwo;
        this.cancelButton = optionThree;
        this.optionTwo = optionFour;
        this.permissionText = optionFive;
        this.optionThree = optionSix;
        this.permissionTextTwo = permissionText;
        this.optionFour = permissionTextTwo;
        this.optionFive = explainTextTwo;
        this.optionSix = explainTextThree;
        // In this variant rootView is the ry_location_and_mic RelativeLayout, not the dialog root,
        // which is why getRootLayout reads closeButton for variant 1.
        this.rootView = groupOne;
        this.explainTextTwo = iconView;
        this.groupOne = explainText;
        this.groupTwo = optionGroup;
        this.explainTextThree = optionText;
        this.btnBack = null;
        this.btnSubmit = null;
        this.etSuggestion = null;
        this.etEmail = null;
        this.spinnerDeviceType = null;
        this.spinnerProductAspect = null;
        this.tvAppName = null;
    }

    /**
     * Variant 2 takes several RadioButtons, a RecyclerView, a ContentLoadingProgressBar and a
     * HorizontalScrollView under a ConstraintLayout root; each view goes to the field with its
     * parameter's name, so rootView holds the root here, and the variant-0 named fields stay null.
     */
    public ApplyPermissionBinding(ConstraintLayout rootView, RadioButton closeButton, CustomImageButton optionOne, RadioButton optionTwo, RadioButton optionThree, RadioButton optionFour, RadioButton optionFive, RadioButton optionSix, Button cancelButton, RadioButton permissionText, RadioButton permissionTextTwo, RecyclerView explainTextTwo, ImageView iconView, ContentLoadingProgressBar explainTextThree, RadioGroup unusedGroup, HorizontalScrollView groupOne, TextView titleText, TextView explainText, View groupTwo) {
        this.layoutVariant = 2;
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.cancelButton = cancelButton;
        this.permissionText = permissionText;
        this.permissionTextTwo = permissionTextTwo;
        this.explainTextTwo = explainTextTwo;
        this.iconView = iconView;
        this.explainTextThree = explainTextThree;
        this.groupOne = groupOne;
        this.titleText = titleText;
        this.explainText = explainText;
        this.groupTwo = groupTwo;
        this.btnBack = null;
        this.btnSubmit = null;
        this.etSuggestion = null;
        this.etEmail = null;
        this.spinnerDeviceType = null;
        this.spinnerProductAspect = null;
        this.tvAppName = null;
    }

    /**
     * Inflates the layout with no parent, so the returned root is not attached and the caller must
     * place it, then looks up each required child by id and returns a variant-1 binding. The
     * lookups are nested, so the first one that comes back null skips all the rest and falls
     * through to the exception at the end.
     */
    public static ApplyPermissionBinding inflate(LayoutInflater inflater) {
        // currentId is set before each lookup, so when one fails it still names the view that was
        // missing when the message is built after the nesting.
        int currentId;
        View root = inflater.inflate(R.layout.dialog_apply_for_permission, null, false);
        currentId = R.id.bluetooth_and_camera_explain_tv;
        // ViewBindings.findChildViewById searches the root's descendants and returns null instead
        // of throwing when the id is absent; the cast assumes the layout declares this id on a
        // TextView.
        TextView viewOne = (TextView) ViewBindings.findChildViewById(root, R.id.bluetooth_and_camera_explain_tv);
        if (viewOne != null) {
            currentId = R.id.bluetooth_and_camera_permission_img;
            ImageView viewTwo = (ImageView) ViewBindings.findChildViewById(root, R.id.bluetooth_and_camera_permission_img);
            if (viewTwo != null) {
                currentId = R.id.bluetooth_and_camera_permission_tv;
                TextView viewThree = (TextView) ViewBindings.findChildViewById(root, R.id.bluetooth_and_camera_permission_tv);
                if (viewThree != null) {
                    currentId = R.id.bluetooth_and_camera_switch;
                    Switch viewFour = (Switch) ViewBindings.findChildViewById(root, R.id.bluetooth_and_camera_switch);
                    if (viewFour != null) {
                        currentId = R.id.cancel_bt;
                        Button viewFive = (Button) ViewBindings.findChildViewById(root, R.id.cancel_bt);
                        if (viewFive != null) {
                            // The root is cast rather than looked up, which requires the layout's
                            // top-level element to be a ConstraintLayout; any other root type
                            // throws ClassCastException here.
                            ConstraintLayout viewSix = (ConstraintLayout) root;
                            currentId = R.id.location_and_mic_explain_tv;
                            TextView viewSeven = (TextView) ViewBindings.findChildViewById(root, R.id.location_and_mic_explain_tv);
                            if (viewSeven != null) {
                                currentId = R.id.location_and_mic_permission_img;
                                ImageView viewEight = (ImageView) ViewBindings.findChildViewById(root, R.id.location_and_mic_permission_img);
                                if (viewEight != null) {
                                    currentId = R.id.location_and_mic_permission_tv;
                                    TextView viewNine = (TextView) ViewBindings.findChildViewById(root, R.id.location_and_mic_permission_tv);
                                    if (viewNine != null) {
                                        currentId = R.id.location_and_mic_switch;
                                        Switch viewTen = (Switch) ViewBindings.findChildViewById(root, R.id.location_and_mic_switch);
                                        if (viewTen != null) {
                                            currentId = R.id.non_storage_permission_group;
                                            Group viewEleven = (Group) ViewBindings.findChildViewById(root, R.id.non_storage_permission_group);
                                            if (viewEleven != null) {
                                                currentId = R.id.open_vlog_bt;
                                                Button viewTwelve = (Button) ViewBindings.findChildViewById(root, R.id.open_vlog_bt);
                                                if (viewTwelve != null) {
                                                    currentId = R.id.ry_location_and_mic;
                                                    RelativeLayout viewThirteen = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.ry_location_and_mic);
                                                    if (viewThirteen != null) {
                                                        currentId = R.id.ry_location_and_mic_permissions;
                                                        RelativeLayout viewFourteen = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.ry_location_and_mic_permissions);
                                                        if (viewFourteen != null) {
                                                            currentId = R.id.ry_storage;
                                                            RelativeLayout viewFifteen = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.ry_storage);
                                                            if (viewFifteen != null) {
                                                                currentId = R.id.storage_explain_tv;
                                                                TextView viewSixteen = (TextView) ViewBindings.findChildViewById(root, R.id.storage_explain_tv);
                                                                if (viewSixteen != null) {
                                                                    currentId = R.id.storage_group;
                                                                    Group viewSeventeen = (Group) ViewBindings.findChildViewById(root, R.id.storage_group);
                                                                    if (viewSeventeen != null) {
                                                                        currentId = R.id.storage_img;
                                                                        ImageView viewEighteen = (ImageView) ViewBindings.findChildViewById(root, R.id.storage_img);
                                                                        if (viewEighteen != null) {
                                                                            currentId = R.id.storage_switch;
                                                                            Switch viewNineteen = (Switch) ViewBindings.findChildViewById(root, R.id.storage_switch);
                                                                            if (viewNineteen != null) {
                                                                                currentId = R.id.storage_tv;
                                                                                TextView viewTwenty = (TextView) ViewBindings.findChildViewById(root, R.id.storage_tv);
                                                                                if (viewTwenty != null) {
                                                                                    currentId = R.id.title_tv;
                                                                                    TextView viewTwenty1 = (TextView) ViewBindings.findChildViewById(root, R.id.title_tv);
                                                                                    if (viewTwenty1 != null) {
                                                                                        // Each found view reaches a constructor parameter by
                                                                                        // position, and viewSix appears twice, as the root
                                                                                        // and again in the optionFour slot. Many parameter
                                                                                        // types coincide, so reordering arguments can still
                                                                                        // compile while moving a view into a different
                                                                                        // field.
                                                                                        return new ApplyPermissionBinding(viewSix, viewOne, viewTwo, viewThree, viewFour, viewFive, viewSix, viewSeven, viewEight, viewNine, viewTen, viewEleven, viewTwelve, viewThirteen, viewFifteen, viewSixteen, viewSeventeen, viewNineteen, viewTwenty1);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if storage_img is absent, every earlier check passes, currentId was last set to
        // R.id.storage_img, and the message ends with that resource's full name in the
        // package:type/entry form getResourceName returns.
        String resourceName = root.getResources().getResourceName(currentId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Picks the root by variant: variant 1 keeps the root ConstraintLayout in closeButton because
     * its rootView holds an inner RelativeLayout, while variant 2 and any other value read
     * rootView.
     */
    public final ConstraintLayout getRootLayout() {
        switch (this.layoutVariant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.closeButton;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
