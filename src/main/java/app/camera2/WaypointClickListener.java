/*
 * Keeps the fragment's positions list and its four location buttons in step, treating the list as
 * a stack of up to four gimbal angles. A click on a slot either pushes the activity's current
 * gimbal angle or pops the newest point, and then restyles the buttons next to it. Slots after the
 * first only accept an angle that differs enough from the previous point. Only the button of the
 * newest stored point stays enabled as a delete button; earlier ones are disabled and show their
 * number, and the next empty slot shows an add icon. This styling is what makes each click meet a
 * list size that matches its slot. While the Bluetooth flag in MyApplication is false, a toast is
 * shown and the list and buttons stay as they are.
 */
package app.camera2;

import android.view.View;

import com.bumptech.glide.c_2;
import com.data.convert.model.GimbalAngle;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.view.CustomImageButton;

import java.util.ArrayList;

import toast.ToastHelper;
import ui.binding.TimeLapseBinding;
import kotlin.collections.CollectionsKt;

/**
 * Handles the four location buttons: index 0 to 3 picks which button was clicked.
 * Each button either stores the current gimbal angle or removes the last stored one.
 */
public final class WaypointClickListener implements View.OnClickListener {
    /**
     * Slot this listener serves. 0, 1 and 2 select their own case; every other value takes the
     * default branch, which works on the fourth point and button 4.
     */
    public final int index;
    /**
     * Fragment whose positions list and binding are read and changed on each click; the listener
     * keeps no other state.
     */
    public final TimeLapseFragment owner;

    /**
     * Instances built with the same fragment all work on that fragment's single positions list.
     */
    public WaypointClickListener(TimeLapseFragment timeLapseFragment, int index) {
        this.index = index;
        this.owner = timeLapseFragment;
    }

    /**
     * Every path in each case ends in return or throw, so a case never falls through into the next
     * one. Within a branch the list is changed first and the buttons are restyled after.
     */
    @Override
    public final void onClick(View view) {
        int clickedIndex = index;
        TimeLapseFragment timeLapseFragment = owner;
        switch (clickedIndex) {
            // First slot: an empty list means add and any stored point means clear. There is no
            // earlier point, so no distance check is made.
            case 0:
                x_2.j(timeLapseFragment, "this$0");
                // Connection guard, repeated in every case: with no device connected, only a toast
                // is shown and neither the list nor the buttons change.
                if (!MyApplication.bluetoothConnected) {
                    ToastHelper.make(R.string.设备未连接).show();
                    return;
                }
                // The fragment's own list is changed in place, so listeners for the other slots of
                // this fragment see the update.
                ArrayList positionsForFirst = timeLapseFragment.positions;
                if (positionsForFirst.isEmpty()) {
                    // The speed is written onto the activity's gimbal angle object itself before
                    // it is added; the list stores that same reference, not a copy.
                    timeLapseFragment.getCameraActivity().gimbalAngle.speed = 10000;
                    positionsForFirst.add(timeLapseFragment.getCameraActivity().gimbalAngle);
                    // Every read of binding is null-checked. On null, x_2.f0 is called and then
                    // throw null raises a NullPointerException, so the rest of the UI updates in
                    // the branch do not run.
                    TimeLapseBinding timeLapseBinding = timeLapseFragment.binding;
                    if (timeLapseBinding == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding.location1Button).setBackgroundResource(R.drawable.img_tlp_location_blue_bg);
                    // A blue background with a delete icon marks a slot that holds a point; the
                    // next click on it takes the else branch below.
                    TimeLapseBinding timeLapseBinding2 = timeLapseFragment.binding;
                    if (timeLapseBinding2 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding2.location1Button).setImageResource(R.drawable.ic_tlp_location_delete);
                    TimeLapseBinding timeLapseBinding3 = timeLapseFragment.binding;
                    if (timeLapseBinding3 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    // The tip hides once a point exists.
                    timeLapseBinding3.locationHintText.setVisibility(View.GONE);
                    // Button 2 is reset to the empty look (black background, add icon) before it
                    // is shown, so styling left from an earlier add in slot 2 does not carry over.
                    TimeLapseBinding timeLapseBinding4 = timeLapseFragment.binding;
                    if (timeLapseBinding4 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding4.location2Button).setBackgroundResource(R.drawable.img_tlp_location_black_bg);
                    TimeLapseBinding timeLapseBinding5 = timeLapseFragment.binding;
                    if (timeLapseBinding5 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding5.location2Button).setImageResource(R.drawable.ic_tlp_location_add);
                    // Button 2 is shown so the next point can be added.
                    TimeLapseBinding timeLapseBinding6 = timeLapseFragment.binding;
                    if (timeLapseBinding6 != null) {
                        ((CustomImageButton) timeLapseBinding6.location2Button).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                } else {
                    // Clears the whole list rather than one point. Button 1 is disabled whenever a
                    // second point exists, so in normal use this runs with exactly one point
                    // stored.
                    positionsForFirst.clear();
                    // Button 1 goes back to the empty look: black background and add icon.
                    TimeLapseBinding timeLapseBinding7 = timeLapseFragment.binding;
                    if (timeLapseBinding7 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding7.location1Button).setBackgroundResource(R.drawable.img_tlp_location_black_bg);
                    TimeLapseBinding timeLapseBinding8 = timeLapseFragment.binding;
                    if (timeLapseBinding8 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding8.location1Button).setImageResource(R.drawable.ic_tlp_location_add);
                    TimeLapseBinding timeLapseBinding9 = timeLapseFragment.binding;
                    if (timeLapseBinding9 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    // The tip comes back when no point is stored.
                    timeLapseBinding9.locationHintText.setVisibility(View.VISIBLE);
                    // Only button 2 is hidden here. Removing point 2 in slot 2 already hid button
                    // 3, and removing point 3 in slot 3 already hid button 4.
                    TimeLapseBinding timeLapseBinding10 = timeLapseFragment.binding;
                    if (timeLapseBinding10 != null) {
                        ((CustomImageButton) timeLapseBinding10.location2Button).setVisibility(View.GONE);
                        return;
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
            // Second slot: with at most one point stored it tries to add; with two or more it
            // removes the newest point.
            case 1:
                x_2.j(timeLapseFragment, "this$0");
                if (!MyApplication.bluetoothConnected) {
                    ToastHelper.make(R.string.设备未连接).show();
                    return;
                }
                // This branch needs one stored point. Button 2 becomes visible only after point 1
                // is added and is hidden again when the list is cleared; on an empty list get(0)
                // would throw IndexOutOfBoundsException.
                ArrayList positionsForSecond = timeLapseFragment.positions;
                if (positionsForSecond.size() <= 1) {
                    // The new angle is accepted if any one of pitch, roll or yaw differs from
                    // point 1 by more than 10. Example: point 1 at pitch 0, roll 0, yaw 5 and a
                    // current angle of pitch 3, roll 0, yaw 16 give differences 3, 0 and 11, so it
                    // is added. With yaw 15 the largest difference is exactly 10, and the angle is
                    // rejected.
                    if (Math.abs(timeLapseFragment.getCameraActivity().gimbalAngle.pitch - ((GimbalAngle) positionsForSecond.get(0)).pitch) > 10 || Math.abs(timeLapseFragment.getCameraActivity().gimbalAngle.roll - ((GimbalAngle) positionsForSecond.get(0)).roll) > 10 || Math.abs(timeLapseFragment.getCameraActivity().gimbalAngle.yaw - ((GimbalAngle) positionsForSecond.get(0)).yaw) > 10) {
                        // The current angle reference is stored without touching its speed; only
                        // slot 0 writes the speed of 10000.
                        positionsForSecond.add(timeLapseFragment.getCameraActivity().gimbalAngle);
                        // Button 2 switches to the set look, so its next click deletes this point.
                        TimeLapseBinding timeLapseBinding11 = timeLapseFragment.binding;
                        if (timeLapseBinding11 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding11.location2Button).setBackgroundResource(R.drawable.img_tlp_location_blue_bg);
                        TimeLapseBinding timeLapseBinding12 = timeLapseFragment.binding;
                        if (timeLapseBinding12 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding12.location2Button).setImageResource(R.drawable.ic_tlp_location_delete);
                        TimeLapseBinding timeLapseBinding13 = timeLapseFragment.binding;
                        if (timeLapseBinding13 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding13.location3Button).setBackgroundResource(R.drawable.img_tlp_location_black_bg);
                        // Button 3 gets the empty look and is shown as the next add target.
                        TimeLapseBinding timeLapseBinding14 = timeLapseFragment.binding;
                        if (timeLapseBinding14 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding14.location3Button).setImageResource(R.drawable.ic_tlp_location_add);
                        TimeLapseBinding timeLapseBinding15 = timeLapseFragment.binding;
                        if (timeLapseBinding15 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding15.location3Button).setVisibility(View.VISIBLE);
                        // Button 1 is disabled and shows its number instead of the delete icon, so
                        // only the newest point can be removed and the list keeps working as a
                        // stack.
                        TimeLapseBinding timeLapseBinding16 = timeLapseFragment.binding;
                        if (timeLapseBinding16 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding16.location1Button).setEnabled(false);
                        TimeLapseBinding timeLapseBinding17 = timeLapseFragment.binding;
                        if (timeLapseBinding17 != null) {
                            ((CustomImageButton) timeLapseBinding17.location1Button).setImageResource(R.drawable.ic_tlp_location_1);
                            return;
                        } else {
                            x_2.f0("binding");
                            throw null;
                        }
                    } else {
                        // Rejected as too close: the list and buttons stay unchanged, and the user
                        // only gets the too-close message.
                        c_2.m(4, positionsForSecond.get(0), timeLapseFragment.getCameraActivity().gimbalAngle);
                        ToastHelper.make(R.string.两个云台位置点相隔太近).show();
                        return;
                    }
                } else {
                    // With two points stored this drops point 2. Larger sizes do not reach here in
                    // normal use, because button 2 is disabled once point 3 exists.
                    CollectionsKt.removeLast(positionsForSecond);
                    // Button 2 goes back to the empty add look, ready to take a new second point.
                    TimeLapseBinding timeLapseBinding18 = timeLapseFragment.binding;
                    if (timeLapseBinding18 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding18.location2Button).setBackgroundResource(R.drawable.img_tlp_location_black_bg);
                    TimeLapseBinding timeLapseBinding19 = timeLapseFragment.binding;
                    if (timeLapseBinding19 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding19.location2Button).setImageResource(R.drawable.ic_tlp_location_add);
                    // Button 3 is hidden, since point 2 is gone and no third point can follow yet.
                    TimeLapseBinding timeLapseBinding20 = timeLapseFragment.binding;
                    if (timeLapseBinding20 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding20.location3Button).setVisibility(View.GONE);
                    // Button 1 is enabled again with its delete icon, since point 1 is now the
                    // newest point and may be removed.
                    TimeLapseBinding timeLapseBinding21 = timeLapseFragment.binding;
                    if (timeLapseBinding21 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding21.location1Button).setEnabled(true);
                    TimeLapseBinding timeLapseBinding22 = timeLapseFragment.binding;
                    if (timeLapseBinding22 != null) {
                        ((CustomImageButton) timeLapseBinding22.location1Button).setImageResource(R.drawable.ic_tlp_location_delete);
                        return;
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
            // Third slot: the same pattern as the second slot, shifted by one. The size limit is
            // 2, the reference point is at index 1, and the buttons involved are 2, 3 and 4.
            case 2:
                x_2.j(timeLapseFragment, "this$0");
                if (!MyApplication.bluetoothConnected) {
                    ToastHelper.make(R.string.设备未连接).show();
                    return;
                }
                // Relies on two stored points, since button 3 is shown only after point 2 is
                // added; with fewer points get(1) would throw.
                ArrayList positionsForThird = timeLapseFragment.positions;
                if (positionsForThird.size() <= 2) {
                    // The same more-than-10-per-axis rule, now checked against point 2. For
                    // example, with pitch and roll unchanged, point 2 at yaw 30 and a current yaw
                    // of 41 passes, while a current yaw of 20 gives exactly 10 and fails.
                    if (Math.abs(timeLapseFragment.getCameraActivity().gimbalAngle.pitch - ((GimbalAngle) positionsForThird.get(1)).pitch) > 10 || Math.abs(timeLapseFragment.getCameraActivity().gimbalAngle.roll - ((GimbalAngle) positionsForThird.get(1)).roll) > 10 || Math.abs(timeLapseFragment.getCameraActivity().gimbalAngle.yaw - ((GimbalAngle) positionsForThird.get(1)).yaw) > 10) {
                        // Appends point 3, so the list now holds three entries.
                        positionsForThird.add(timeLapseFragment.getCameraActivity().gimbalAngle);
                        TimeLapseBinding timeLapseBinding23 = timeLapseFragment.binding;
                        if (timeLapseBinding23 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding23.location3Button).setBackgroundResource(R.drawable.img_tlp_location_blue_bg);
                        TimeLapseBinding timeLapseBinding24 = timeLapseFragment.binding;
                        if (timeLapseBinding24 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding24.location3Button).setImageResource(R.drawable.ic_tlp_location_delete);
                        // Button 4, the last slot, gets the empty look and is shown as the next
                        // add target.
                        TimeLapseBinding timeLapseBinding25 = timeLapseFragment.binding;
                        if (timeLapseBinding25 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding25.location4Button).setBackgroundResource(R.drawable.img_tlp_location_black_bg);
                        TimeLapseBinding timeLapseBinding26 = timeLapseFragment.binding;
                        if (timeLapseBinding26 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding26.location4Button).setImageResource(R.drawable.ic_tlp_location_add);
                        TimeLapseBinding timeLapseBinding27 = timeLapseFragment.binding;
                        if (timeLapseBinding27 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding27.location4Button).setVisibility(View.VISIBLE);
                        // Button 2 is disabled with its number icon, so the only delete target is
                        // point 3.
                        TimeLapseBinding timeLapseBinding28 = timeLapseFragment.binding;
                        if (timeLapseBinding28 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding28.location2Button).setEnabled(false);
                        TimeLapseBinding timeLapseBinding29 = timeLapseFragment.binding;
                        if (timeLapseBinding29 != null) {
                            ((CustomImageButton) timeLapseBinding29.location2Button).setImageResource(R.drawable.ic_tlp_location_2);
                            return;
                        } else {
                            x_2.f0("binding");
                            throw null;
                        }
                    } else {
                        // Too close to point 2: nothing changes except the message shown.
                        c_2.m(4, positionsForThird.get(1), timeLapseFragment.getCameraActivity().gimbalAngle);
                        ToastHelper.make(R.string.两个云台位置点相隔太近).show();
                        return;
                    }
                } else {
                    // Drops point 3 when three are stored. Button 3 is disabled once point 4
                    // exists, so in normal use a fourth point is not removed from here.
                    CollectionsKt.removeLast(positionsForThird);
                    TimeLapseBinding timeLapseBinding30 = timeLapseFragment.binding;
                    if (timeLapseBinding30 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding30.location3Button).setBackgroundResource(R.drawable.img_tlp_location_black_bg);
                    TimeLapseBinding timeLapseBinding31 = timeLapseFragment.binding;
                    if (timeLapseBinding31 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding31.location3Button).setImageResource(R.drawable.ic_tlp_location_add);
                    // Button 4 is hidden, since the slot before it is empty again.
                    TimeLapseBinding timeLapseBinding32 = timeLapseFragment.binding;
                    if (timeLapseBinding32 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding32.location4Button).setVisibility(View.GONE);
                    // Button 2 becomes the delete target for point 2 again.
                    TimeLapseBinding timeLapseBinding33 = timeLapseFragment.binding;
                    if (timeLapseBinding33 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding33.location2Button).setEnabled(true);
                    TimeLapseBinding timeLapseBinding34 = timeLapseFragment.binding;
                    if (timeLapseBinding34 != null) {
                        ((CustomImageButton) timeLapseBinding34.location2Button).setImageResource(R.drawable.ic_tlp_location_delete);
                        return;
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
            // Any index other than 0, 1 or 2 ends up here and acts on the fourth slot. There is no
            // fifth button, so adding a point prepares no next slot.
            default:
                x_2.j(timeLapseFragment, "this$0");
                if (!MyApplication.bluetoothConnected) {
                    ToastHelper.make(R.string.设备未连接).show();
                    return;
                }
                ArrayList positionsForFourth = timeLapseFragment.positions;
                // With up to three points stored this adds; once four exist the click removes the
                // fourth. Through these buttons the list therefore stays at four entries or fewer.
                if (positionsForFourth.size() <= 3) {
                    // Compared against point 3 at index 2, using the same rule of more than 10 on
                    // any one axis.
                    if (Math.abs(timeLapseFragment.getCameraActivity().gimbalAngle.pitch - ((GimbalAngle) positionsForFourth.get(2)).pitch) > 10 || Math.abs(timeLapseFragment.getCameraActivity().gimbalAngle.roll - ((GimbalAngle) positionsForFourth.get(2)).roll) > 10 || Math.abs(timeLapseFragment.getCameraActivity().gimbalAngle.yaw - ((GimbalAngle) positionsForFourth.get(2)).yaw) > 10) {
                        // The fourth point is appended, and the list is now full.
                        positionsForFourth.add(timeLapseFragment.getCameraActivity().gimbalAngle);
                        TimeLapseBinding timeLapseBinding35 = timeLapseFragment.binding;
                        if (timeLapseBinding35 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding35.location4Button).setBackgroundResource(R.drawable.img_tlp_location_blue_bg);
                        TimeLapseBinding timeLapseBinding36 = timeLapseFragment.binding;
                        if (timeLapseBinding36 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding36.location4Button).setImageResource(R.drawable.ic_tlp_location_delete);
                        // Button 3 is disabled with its number icon, leaving button 4 as the only
                        // delete target.
                        TimeLapseBinding timeLapseBinding37 = timeLapseFragment.binding;
                        if (timeLapseBinding37 == null) {
                            x_2.f0("binding");
                            throw null;
                        }
                        ((CustomImageButton) timeLapseBinding37.location3Button).setEnabled(false);
                        TimeLapseBinding timeLapseBinding38 = timeLapseFragment.binding;
                        if (timeLapseBinding38 != null) {
                            ((CustomImageButton) timeLapseBinding38.location3Button).setImageResource(R.drawable.ic_tlp_location_3);
                            return;
                        } else {
                            x_2.f0("binding");
                            throw null;
                        }
                    } else {
                        // Too close to point 3: nothing changes except the message shown.
                        c_2.m(4, positionsForFourth.get(2), timeLapseFragment.getCameraActivity().gimbalAngle);
                        ToastHelper.make(R.string.两个云台位置点相隔太近).show();
                        return;
                    }
                } else {
                    // Removes point 4, leaving three points.
                    CollectionsKt.removeLast(positionsForFourth);
                    TimeLapseBinding timeLapseBinding39 = timeLapseFragment.binding;
                    if (timeLapseBinding39 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding39.location4Button).setBackgroundResource(R.drawable.img_tlp_location_black_bg);
                    // Button 4 gets the add look again but stays visible, ready for a new fourth
                    // point.
                    TimeLapseBinding timeLapseBinding40 = timeLapseFragment.binding;
                    if (timeLapseBinding40 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding40.location4Button).setImageResource(R.drawable.ic_tlp_location_add);
                    // Button 3 is enabled with its delete icon, making point 3 the removable one
                    // again.
                    TimeLapseBinding timeLapseBinding41 = timeLapseFragment.binding;
                    if (timeLapseBinding41 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ((CustomImageButton) timeLapseBinding41.location3Button).setEnabled(true);
                    TimeLapseBinding timeLapseBinding42 = timeLapseFragment.binding;
                    if (timeLapseBinding42 != null) {
                        ((CustomImageButton) timeLapseBinding42.location3Button).setImageResource(R.drawable.ic_tlp_location_delete);
                        return;
                    } else {
                        x_2.f0("binding");
                        throw null;
                    }
                }
        }
    }
}
