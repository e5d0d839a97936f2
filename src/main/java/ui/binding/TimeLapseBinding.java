/*
 * Holds the views of the time-lapse screen, each kept in a final field. All but one come from the
 * constructor; the divider beside the first waypoint button is found under the root during
 * construction, so the root must already hold its full view tree when this is built.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomConstraintLayout;
import com.norrotro.honji.view.CustomImageButton;
import com.norrotro.honji.view.WheelView;

/**
 * Views of fragment_camera_time_lapse_photography. The divider beside the first waypoint button
 * (view202) is not a constructor argument, so it is looked up from the root.
 */
public final class TimeLapseBinding {
    public final ConstraintLayout rootLayout;
    public final CustomConstraintLayout timeLapseLayout;
    public final CustomImageButton location1Button;
    public final CustomImageButton location2Button;
    public final CustomImageButton location3Button;
    public final CustomImageButton location4Button;
    public final TextView locationHintText;
    public final HorizontalScrollView locationScroll;
    public final TextView intervalTimeText;
    public final TextView intervalTitleText;
    public final TextView realTimeText;
    public final TextView shootTimeText;
    public final TextView shootTitleText;
    public final TextView modeText;
    /**
     * Kept as passed; unlike locationDivider it is a constructor argument and needs no lookup.
     */
    public final View view200;
    /**
     * Resolved from rootLayout rather than passed, so it is null if the inflated layout has no
     * view with id view202.
     */
    public final View locationDivider;
    public final WheelView intervalWheel;
    public final WheelView shootWheel;
    public final WheelView modeWheel;

    /**
     * rootLayout must not be null here, because the constructor calls findViewById on it.
     */
    public TimeLapseBinding(ConstraintLayout rootLayout, CustomConstraintLayout timeLapseLayout, CustomImageButton location1Button, CustomImageButton location2Button, CustomImageButton location3Button, CustomImageButton location4Button, TextView locationHintText, HorizontalScrollView locationScroll, TextView intervalTimeText, TextView intervalTitleText, TextView realTimeText, TextView shootTimeText, TextView shootTitleText, TextView modeText, View view200, WheelView intervalWheel, WheelView shootWheel, WheelView modeWheel) {
        this.rootLayout = rootLayout;
        this.timeLapseLayout = timeLapseLayout;
        this.location1Button = location1Button;
        this.location2Button = location2Button;
        this.location3Button = location3Button;
        this.location4Button = location4Button;
        this.locationHintText = locationHintText;
        this.locationScroll = locationScroll;
        this.intervalTimeText = intervalTimeText;
        this.intervalTitleText = intervalTitleText;
        this.realTimeText = realTimeText;
        this.shootTimeText = shootTimeText;
        this.shootTitleText = shootTitleText;
        this.modeText = modeText;
        this.view200 = view200;
        // The lookup runs after rootLayout is assigned and searches its whole tree.
        this.locationDivider = rootLayout.findViewById(R.id.view202);
        this.intervalWheel = intervalWheel;
        this.shootWheel = shootWheel;
        this.modeWheel = modeWheel;
    }
}
