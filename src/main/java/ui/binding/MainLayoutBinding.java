/*
 * Holds the views of a screen layout in one object, filled once through one of two constructors
 * that take every view as a positional argument. The first constructor takes a layout made mostly
 * of Switches and TextViews with a FrameLayout; the second takes a ConstraintLayout of image
 * buttons, a CustomChronometer, two seek bars, a FragmentContainerView and a CustomTabView. Both
 * store into the same fields, and resolutionButton and tabView are second references to
 * itemTwoView and extraViewFive. Nothing records which constructor ran, so callers must know which
 * layout they bound before casting a field.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.norrotro.honji.view.CustomChronometer;
import com.norrotro.honji.view.CustomImageButton;
import com.norrotro.honji.view.CustomImageView;
import com.norrotro.honji.view.CustomTabView;
import com.norrotro.honji.view.CustomTextSeekBar;
import com.norrotro.honji.view.CustomTickMarkSeekBar;

public final class MainLayoutBinding {
    public final FrameLayout frameContainer;
    public final ConstraintLayout rootLayout;
    /**
     * Fields are typed View wherever the two constructors pass different widget classes;
     * itemTwoView, for example, is a TextView from the first constructor and a CustomImageButton
     * from the second, so a cast that fits one layout throws ClassCastException on the other.
     */
    public final View contentLayout;
    public final View scrollView;
    public final View bottomLayout;
    public final View overlayFrame;
    public final View primarySwitch;
    public final View secondarySwitch;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView captionText;
    public final TextView footerText;
    public final View itemOneView;
    public final View itemTwoView;
    public final View itemThreeView;
    public final View itemFourView;
    public final View itemFiveView;
    public final View itemSixView;
    public final View itemSevenView;
    public final View itemEightView;
    public final TextView valueText;
    public final View itemNineView;
    public final View itemTenView;
    public final View headerView;
    public final View iconView;
    public final View badgeView;
    public final View extraViewOne;
    public final View extraViewTwo;
    public final View extraViewThree;
    public final View extraViewFour;
    public final View extraViewFive;
    // The camera layout's resolution icon and mode wheel, under the names CustomTabView reads.
    public final View resolutionButton;
    public final View tabView;

    /**
     * Each argument is assigned to the field with its name. Many parameters share the TextView
     * type, so swapping two of them at a call site still compiles but puts views in the wrong
     * fields.
     */
    public MainLayoutBinding(FrameLayout frameContainer, ConstraintLayout rootLayout, ConstraintLayout contentLayout, ScrollView scrollView, ConstraintLayout bottomLayout, FrameLayout overlayFrame, Switch primarySwitch, Switch secondarySwitch, TextView titleText, TextView subtitleText, TextView descriptionText, TextView captionText, TextView footerText, TextView itemOneView, TextView itemTwoView, TextView itemThreeView, TextView itemFourView, TextView itemFiveView, TextView itemSixView, TextView itemSevenView, TextView itemEightView, TextView valueText, TextView itemNineView, TextView itemTenView, TextView headerView, View iconView, View badgeView, View extraViewOne, View extraViewTwo, View extraViewThree, View extraViewFour, View extraViewFive) {
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.overlayFrame = overlayFrame;
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.itemOneView = itemOneView;
        this.itemTwoView = itemTwoView;
        this.itemThreeView = itemThreeView;
        this.itemFourView = itemFourView;
        this.itemFiveView = itemFiveView;
        this.itemSixView = itemSixView;
        this.itemSevenView = itemSevenView;
        this.itemEightView = itemEightView;
        this.valueText = valueText;
        this.itemNineView = itemNineView;
        this.itemTenView = itemTenView;
        this.headerView = headerView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.extraViewOne = extraViewOne;
        this.extraViewTwo = extraViewTwo;
        this.extraViewThree = extraViewThree;
        this.extraViewFour = extraViewFour;
        this.extraViewFive = extraViewFive;
        // These aliases hold the same objects as itemTwoView and extraViewFive, not copies, so a
        // change made through either name affects one view; from this constructor they are a
        // TextView and a plain View.
        this.resolutionButton = itemTwoView;
        this.tabView = extraViewFive;
    }

    /**
     * The parameter order here differs from the field order and from the first constructor: the
     * root comes first, itemFiveView fourth and frameContainer 29th, so callers must follow this
     * signature position by position. Every field is assigned from an argument, so no field is
     * left unset.
     */
    public MainLayoutBinding(ConstraintLayout rootLayout, CustomImageButton contentLayout, CustomImageButton scrollView, ImageButton itemFiveView, CustomImageButton bottomLayout, CustomImageButton overlayFrame, ImageButton itemSixView, CustomImageButton primarySwitch, CustomImageButton secondarySwitch, CustomImageButton itemOneView, CustomImageButton itemTwoView, ImageButton itemSevenView, CustomImageButton itemThreeView, CustomImageButton itemFourView, FragmentContainerView itemEightView, CustomChronometer valueText, LinearLayout itemNineView, TextView titleText, ImageView extraViewOne, TextView subtitleText, CustomImageView extraViewTwo, TextView descriptionText, View iconView, LinearLayout itemTenView, LinearLayout headerView, View badgeView, CustomTickMarkSeekBar extraViewThree, CustomTextSeekBar extraViewFour, FrameLayout frameContainer, CustomTabView extraViewFive, TextView captionText, TextView footerText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.itemFiveView = itemFiveView;
        this.bottomLayout = bottomLayout;
        this.overlayFrame = overlayFrame;
        this.itemSixView = itemSixView;
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
        this.itemOneView = itemOneView;
        this.itemTwoView = itemTwoView;
        this.itemSevenView = itemSevenView;
        this.itemThreeView = itemThreeView;
        this.itemFourView = itemFourView;
        this.itemEightView = itemEightView;
        // A CustomChronometer can be stored in the TextView field only because it is a TextView
        // subclass; otherwise this assignment would not compile.
        this.valueText = valueText;
        this.itemNineView = itemNineView;
        this.titleText = titleText;
        this.extraViewOne = extraViewOne;
        this.subtitleText = subtitleText;
        this.extraViewTwo = extraViewTwo;
        this.descriptionText = descriptionText;
        this.iconView = iconView;
        this.itemTenView = itemTenView;
        this.headerView = headerView;
        this.badgeView = badgeView;
        this.extraViewThree = extraViewThree;
        this.extraViewFour = extraViewFour;
        this.frameContainer = frameContainer;
        this.extraViewFive = extraViewFive;
        // Here resolutionButton is the CustomImageButton passed as itemTwoView, and tabView is the
        // CustomTabView passed as extraViewFive.
        this.resolutionButton = itemTwoView;
        this.tabView = extraViewFive;
        this.captionText = captionText;
        this.footerText = footerText;
    }
}
