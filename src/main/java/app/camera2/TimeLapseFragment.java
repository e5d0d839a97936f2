/*
 * Drives a time-lapse settings panel. One wheel picks a capture length in minutes and another
 * picks the gap between frames in seconds, and updateTimeTexts turns the two choices into
 * on-screen times and intervalMillis. On devices where MyApplication.deviceType.isThreePTZ() is
 * true, a mode wheel and four location buttons gather gimbal waypoints in positions. When a run
 * starts, onBackPressed works out a travel speed and sends the first waypoint, startRun sets the
 * capture rate and starts the chronometer, and onGimbalAngle sends each later waypoint as the
 * gimbal reaches the one before it. onCreateView has to build binding before any other method
 * runs, because they all read it.
 */
package app.camera2;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import toast.ToastHelper;

import com.data.convert.model.GimbalAngle;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.utils.CameraController;
import com.norrotro.honji.utils.GimbalCommandSender;
import com.norrotro.honji.view.CustomChronometer;
import com.norrotro.honji.view.CustomConstraintLayout;
import com.norrotro.honji.view.CustomImageButton;
import com.norrotro.honji.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.layout.ConstraintSetBuilder;
import ui.binding.TimeLapseBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBindings;

public final class TimeLapseFragment extends BaseShootingFragment {
    /**
     * The rotation value that setRotation handles with its first case; mode 3 and every other
     * value take the other two branches.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Assigned only in onCreateView, and dereferenced by every other method here, so those methods
     * are valid only after view creation.
     */
    public TimeLapseBinding binding;
    /**
     * Gap between frames in milliseconds, taken from the shootWheel selection by updateTimeTexts
     * (0.5s gives 500); startRun divides 1000 by it.
     */
    public long intervalMillis;
    /**
     * Built on the first getValue; both uses cast the result to SimpleDateFormat, so the provider
     * must yield one.
     */
    public final Lazy<Object> timeFormatHolder = LazyKt.lazy(LazyProvider.TIME_FORMAT);
    /**
     * Ordered waypoints: index 0 is the start point, sent with its own speed, and every later
     * entry gets the speed that onBackPressed computes; cleared on hide and after a run in mode
     * index 3.
     */
    public final ArrayList<GimbalAngle> positions = new ArrayList<>();
    /**
     * 0 while no waypoint run is under way and 1 once onBackPressed has sent the first waypoint;
     * no other value is assigned here, and onGimbalAngle acts only while it is nonzero.
     */
    public int speedState;

    public TimeLapseFragment() {
        super(ShootingType._Preview);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        com.google.android.gms.internal.cast.x_2.j(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // timeOptions1 fills intervalWheel with minute entries and timeOptions2 fills shootWheel
        // with second entries, whatever the wheel names suggest.
        ArrayList<String> timeOptions1 = new ArrayList<>();
        ArrayList<String> timeOptions2 = CollectionsKt.arrayListOf(new String[]{
                "0.5s", "1s", "2s", "3s", "4s", "5s", "10s", "20s", "30s", "40s", "50s", "60s"});
        // Minutes: 1-10 by 1, then by 10 up to 60, by 60 up to 180, then 200 and 300
        int i = 1;
        while (i <= 300) {
            timeOptions1.add(i + "min");
            // This break is required: once i reaches 200 the next branch keeps setting i back to
            // 300, so without it the loop never ends; the list ends up with 19 entries (1 to 10,
            // 20 to 60, 120, 180, 200, 300).
            if (i >= 300) {
                break;
            }
            if (i >= 200) {
                i = 300;
            } else if (i >= 180) {
                i = 200;
            } else if (i >= 60) {
                i += 60;
            } else if (i >= 10) {
                i += 10;
            } else {
                i++;
            }
        }
        binding.intervalWheel.setItems(timeOptions1);
        binding.shootWheel.setItems(timeOptions2);
        // Index 3 of these four options is the one that uses the location buttons, both in
        // updateVisibility and in onBackPressed.
        binding.modeWheel.setItems(CollectionsKt.arrayListOf(new String[]{getString(com.norrotro.honji.gimbal.R.string.静态延时), getString(com.norrotro.honji.gimbal.R.string.从左到右), getString(com.norrotro.honji.gimbal.R.string.从右到左), getString(com.norrotro.honji.gimbal.R.string.自定义轨迹)}));
        // Hidden by default and shown again just below only for three-PTZ devices.
        binding.modeWheel.setVisibility(View.GONE);
        binding.locationHintText.setVisibility(View.GONE);
        if (MyApplication.deviceType.isThreePTZ()) {
            binding.modeWheel.setVisibility(View.VISIBLE);
            binding.locationHintText.setVisibility(View.VISIBLE);
        }

        // Each wheel gets its own listener object tagged 0 to 2, and each location button one
        // tagged 0 to 3, all holding this fragment.
        binding.intervalWheel.setOnWheelItemSelectedListener(new IndexedActionListener(this, 0));
        binding.shootWheel.setOnWheelItemSelectedListener(new IndexedActionListener(this, 1));
        binding.modeWheel.setOnWheelItemSelectedListener(new IndexedActionListener(this, 2));
        binding.location1Button.setOnClickListener(new WaypointClickListener(this, 0));
        binding.location2Button.setOnClickListener(new WaypointClickListener(this, 1));
        binding.location3Button.setOnClickListener(new WaypointClickListener(this, 2));
        binding.location4Button.setOnClickListener(new WaypointClickListener(this, 3));
        // Runs last because it parses the selected text of both wheels, which exists only after
        // setItems; it also sets intervalMillis before any run can start.
        updateTimeTexts();
    }

    @Override
    public final void updateVisibility(boolean showModeLayout) {
        // The true path passes the views with 8 and returns; it leaves gimbal state, speedState
        // and positions untouched.
        if (showModeLayout) {
            com.google.android.gms.internal.cast.x_2.c0(8, new View[]{binding.shootTitleText,
                    binding.intervalWheel, binding.intervalTitleText, binding.shootWheel,
                    binding.locationHintText, binding.modeWheel, binding.locationScroll});
            return;
        }
        com.google.android.gms.internal.cast.x_2.c0(0, new View[]{binding.shootTitleText,
                binding.intervalWheel, binding.intervalTitleText, binding.shootWheel});
        if (MyApplication.deviceType.isThreePTZ()) {
            com.google.android.gms.internal.cast.x_2.c0(0, new View[]{binding.locationHintText, binding.modeWheel});
            // The stop-style command below goes out only if a run was started (speedState > 0) and
            // there are waypoints.
            if (speedState <= 0 || positions.isEmpty()) {
                return;
            }
            // Both values go out as they are; speedState drops to 0 afterwards, so onGimbalAngle
            // stops sending waypoints from then on.
            GimbalAngle cmd = new GimbalAngle();
            cmd.speed = 10000;
            cmd.mode = 15;
            GimbalCommandSender.getInstance().sendAngle(cmd);
            speedState = 0;
            // Only mode index 3 discards its waypoints and resets the buttons, so the user records
            // a fresh path for the next run; the other modes keep positions.
            if (binding.modeWheel.getSelectedPosition() != 3) {
                return;
            }
            positions.clear();
            binding.locationScroll.setVisibility(View.VISIBLE);
            binding.location1Button.setEnabled(true);
            binding.location2Button.setEnabled(true);
            binding.location3Button.setEnabled(true);
            binding.location4Button.setEnabled(true);
            // The path restarts from one point: only the first button shows, with the add icon,
            // and buttons 2 to 4 are hidden until re-recorded.
            binding.location1Button.setVisibility(View.VISIBLE);
            binding.location1Button.setBackgroundResource(com.norrotro.honji.gimbal.R.drawable.img_tlp_location_black_bg);
            binding.location1Button.setImageResource(com.norrotro.honji.gimbal.R.drawable.ic_tlp_location_add);
            binding.locationDivider.setVisibility(View.VISIBLE);
            binding.location2Button.setVisibility(View.GONE);
            binding.location3Button.setVisibility(View.GONE);
            binding.location4Button.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true with speedState still 0 makes startRun return false, so a mode-3 run with
        // fewer than two points never starts.
        if (binding.modeWheel.getSelectedPosition() == 3 && positions.size() < 2) {
            ToastHelper.make(com.norrotro.honji.gimbal.R.string.至少需要设置两个云台位置点).show();
            return true;
        }
        // False means there is nothing to start: either there are no waypoints or a run is already
        // under way.
        if (positions.isEmpty() || speedState != 0) {
            return false;
        }
        // Spread the summed largest per-axis travel between points over the shooting duration
        float durationSeconds = Integer.parseInt(binding.intervalWheel.getSelectedText().replace("min", "")) * 60.0f;
        // Sums, over each consecutive pair from (0,1) onward, the largest single-axis change; the
        // 1 < last guard skips the loop for a single point, leaving 0.
        int maxDelta = 0;
        int first = 1;
        int last = positions.size();
        if (1 < last) {
            while (true) {
                GimbalAngle current = positions.get(first);
                GimbalAngle previous = positions.get(first - 1);
                int deltaPitch = Math.abs(current.pitch - previous.pitch);
                int deltaRoll = Math.abs(current.roll - previous.roll);
                int deltaYaw = Math.abs(current.yaw - previous.yaw);
                maxDelta += Math.max(deltaPitch, Math.max(deltaRoll, deltaYaw));
                // Exits after the pair ending at the last index, so positions.get(first) never
                // goes out of range.
                if (first == last - 1) break;
                ++first;
            }
        }
        // Float division, then truncated: points (0,0,0), (10,0,90), (10,0,0) give 90 + 90 = 180,
        // and with 1min (60 s) that is 180 / 60 * 100 = 300.
        int newSpeed = (int) (maxDelta / durationSeconds * 100.0f);
        int last2 = positions.size();
        first = 1;
        // Starts at index 1 because the first point is the start position and keeps whatever speed
        // it already had.
        if (1 < last2) {
            do {
                positions.get(first).speed = newSpeed;
                ++first;
            } while (first < last2);
        }
        com.bumptech.glide.c_2.m(4, "newSpeed", maxDelta, newSpeed);
        GimbalCommandSender sender = GimbalCommandSender.getInstance();
        GimbalAngle first2 = positions.get(0);
        // Only the first waypoint is sent here; onGimbalAngle sends the rest once the gimbal
        // reports each one.
        sender.sendAngle(first2);
        // Setting 1 lets onGimbalAngle start tracking and makes a second call return false, so the
        // first point is not sent twice.
        speedState = 1;
        return true;
    }

    /** The waypoint the gimbal is travelling to; once it reports that angle, the next is sent. */
    public int waypointIndex;

    /**
     * A time-lapse recording starts (CameraFragment.startRecording): one frame per chosen interval,
     * the controls hidden, the first waypoint sent by the start hook and the chronometer, which ends
     * the run at the chosen duration, running. A run the start hook refuses (too few points: its toast,
     * nothing sent) does not start: false.
     */
    public final boolean startRun(CameraController controller) {
        // onBackPressed gives true with speedState 0 only in the too-few-points case, so that case
        // refuses the run; true with speedState 1 (first point sent) and false (no points, or a
        // run already active) both go on.
        if (onBackPressed() && speedState == 0) {
            return false;
        }
        // Converts the frame gap into a per-second rate: 2000 ms gives 0.5, and the smallest
        // option, 500 ms, gives 2.0.
        controller.captureRate = 1000.0 / intervalMillis;
        updateVisibility(true);
        // Reset so that onGimbalAngle first compares against positions[0], the point onBackPressed
        // just sent.
        waypointIndex = 0;
        CustomChronometer chronometer = (CustomChronometer) getCameraActivity().binding.valueText;
        // Base is set to the current elapsed-realtime clock, so the display counts up from zero
        // for this run.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setVisibility(View.VISIBLE);
        chronometer.start();
        return true;
    }

    /** The gimbal's reported angle (CameraActivity): at the current waypoint, the next one is sent. */
    public final void onGimbalAngle(GimbalAngle angle) {
        // Also stops once the last waypoint is the target: with three points, index 0 reached
        // sends 1, index 1 reached sends 2, and then 1 + 1 >= 3 returns at once.
        if (speedState == 0 || waypointIndex + 1 >= positions.size()) {
            return;
        }
        GimbalAngle target = positions.get(waypointIndex);
        // Exact equality on all three axes, so a report that differs by any amount on one axis
        // does not advance.
        if (angle.yaw == target.yaw && angle.pitch == target.pitch && angle.roll == target.roll) {
            waypointIndex++;
            GimbalCommandSender.getInstance().sendAngle(positions.get(waypointIndex));
        }
    }

    @Override
    public final void setRotation(int mode) {
        // Stored before the layout is rebuilt, so currentRotation matches the mode applied below.
        currentRotation = mode;
        com.google.android.gms.internal.cast.x_2.Y(mode, new View[]{binding.timeLapseLayout});
        ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
        constraintSetBuilder.cloneFrom(binding.rootLayout);
        // All four sides are cleared first, so a side connected for an earlier mode does not carry
        // into this one.
        constraintSetBuilder.clear(binding.timeLapseLayout.getId(), 6);
        constraintSetBuilder.clear(binding.timeLapseLayout.getId(), 3);
        constraintSetBuilder.clear(binding.timeLapseLayout.getId(), 7);
        constraintSetBuilder.clear(binding.timeLapseLayout.getId(), 4);
        // Mode 0 connects sides 3, 4 and 6; mode 3 connects 6, 7 and 4 with a margin on 4; every
        // other mode connects 6, 7 and 3 with a margin on 3.
        switch (mode) {
            case TimeLapseFragment.DEFAULT_MODE:
                constraintSetBuilder.connect(binding.timeLapseLayout.getId(), 3, 0, 3);
                constraintSetBuilder.connect(binding.timeLapseLayout.getId(), 4, 0, 4);
                constraintSetBuilder.connect(binding.timeLapseLayout.getId(), 6, 0, 6);
                break;
            case 3:
                constraintSetBuilder.connect(binding.timeLapseLayout.getId(), 6, 0, 6);
                constraintSetBuilder.connect(binding.timeLapseLayout.getId(), 7, 0, 7);
                constraintSetBuilder.connect(binding.timeLapseLayout.getId(), 4, 0, 4);
                constraintSetBuilder.setMargin(binding.timeLapseLayout.getId(), 4, (int) com.google.android.gms.internal.cast.x_2.p(32.0f));
                break;
            default:
                constraintSetBuilder.connect(binding.timeLapseLayout.getId(), 6, 0, 6);
                constraintSetBuilder.connect(binding.timeLapseLayout.getId(), 7, 0, 7);
                constraintSetBuilder.connect(binding.timeLapseLayout.getId(), 3, 0, 3);
                constraintSetBuilder.setMargin(binding.timeLapseLayout.getId(), 3, (int) com.google.android.gms.internal.cast.x_2.p(32.0f));
                break;
        }
        // The clears, connects and margins only take effect on rootLayout at this point.
        constraintSetBuilder.applyTo(binding.rootLayout);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding resets only local state: unlike updateVisibility(false), no command is sent to
        // the gimbal here.
        if (hidden && MyApplication.deviceType.isThreePTZ()) {
            positions.clear();
            speedState = 0;
            // Back to mode 0 with the location scroll hidden, so the fragment reopens with no
            // waypoints.
            binding.modeWheel.setSelectedPosition(0);
            binding.locationScroll.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        com.google.android.gms.internal.cast.x_2.j(inflater, "inflater");
        // Inflated with no parent and not attached; the inflated view itself is what the method
        // returns.
        View view = inflater.inflate(com.norrotro.honji.gimbal.R.layout.fragment_camera_time_lapse_photography, null, false);
        int id = com.norrotro.honji.gimbal.R.id.layout_time_lapse_photography;
        // id is overwritten before each lookup, so when a lookup returns null, id still holds the
        // missing view's id for the exception at the end.
        CustomConstraintLayout timeLapseLayout = (CustomConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (timeLapseLayout != null) {
            id = com.norrotro.honji.gimbal.R.id.tlp_location1_btn;
            CustomImageButton location1Button = (CustomImageButton) ViewBindings.findChildViewById(view, id);
            if (location1Button != null) {
                id = com.norrotro.honji.gimbal.R.id.tlp_location2_btn;
                CustomImageButton location2Button = (CustomImageButton) ViewBindings.findChildViewById(view, id);
                if (location2Button != null) {
                    id = com.norrotro.honji.gimbal.R.id.tlp_location3_btn;
                    CustomImageButton location3Button = (CustomImageButton) ViewBindings.findChildViewById(view, id);
                    if (location3Button != null) {
                        id = com.norrotro.honji.gimbal.R.id.tlp_location4_btn;
                        CustomImageButton location4Button = (CustomImageButton) ViewBindings.findChildViewById(view, id);
                        if (location4Button != null) {
                            id = com.norrotro.honji.gimbal.R.id.tlp_location_hint_tv;
                            TextView locationHintText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (locationHintText != null) {
                                id = com.norrotro.honji.gimbal.R.id.tlp_location_hs;
                                HorizontalScrollView locationScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
                                if (locationScroll != null) {
                                    id = com.norrotro.honji.gimbal.R.id.tv_interval_time;
                                    TextView intervalTimeText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (intervalTimeText != null) {
                                        id = com.norrotro.honji.gimbal.R.id.tv_interval_time_title;
                                        TextView intervalTitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (intervalTitleText != null) {
                                            id = com.norrotro.honji.gimbal.R.id.tv_real_time;
                                            TextView realTimeText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (realTimeText != null) {
                                                id = com.norrotro.honji.gimbal.R.id.tv_shoot_time;
                                                TextView shootTimeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (shootTimeText != null) {
                                                    id = com.norrotro.honji.gimbal.R.id.tv_shoot_time_title;
                                                    TextView shootTitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (shootTitleText != null) {
                                                        id = com.norrotro.honji.gimbal.R.id.tv_tlp_mode;
                                                        TextView modeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (modeText != null) {
                                                            id = com.norrotro.honji.gimbal.R.id.view200;
                                                            View view200 = ViewBindings.findChildViewById(view, id);
                                                            if (view200 != null) {
                                                                id = com.norrotro.honji.gimbal.R.id.view202;
                                                                View view202 = ViewBindings.findChildViewById(view, id);
                                                                if (view202 != null) {
                                                                    id = com.norrotro.honji.gimbal.R.id.wheel_interval_time;
                                                                    View wheelIntervalTime = ViewBindings.findChildViewById(view, id);
                                                                    if (wheelIntervalTime != null) {
                                                                        WheelView intervalWheel = (WheelView) wheelIntervalTime;
                                                                        id = com.norrotro.honji.gimbal.R.id.wheel_shoot_time;
                                                                        View wheelShootTime = ViewBindings.findChildViewById(view, id);
                                                                        if (wheelShootTime != null) {
                                                                            WheelView shootWheel = (WheelView) wheelShootTime;
                                                                            id = com.norrotro.honji.gimbal.R.id.wheel_tlp_mode;
                                                                            View wheelTlpMode = ViewBindings.findChildViewById(view, id);
                                                                            if (wheelTlpMode != null) {
                                                                                WheelView modeWheel = (WheelView) wheelTlpMode;
                                                                                // The layout root must be a ConstraintLayout,
                                                                                // because setRotation clones constraints from it and
                                                                                // applies them back.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                binding = new TimeLapseBinding(root, timeLapseLayout, location1Button, location2Button, location3Button, location4Button, locationHintText, locationScroll, intervalTimeText, intervalTitleText, realTimeText, shootTimeText, shootTitleText, modeText, view200, intervalWheel, shootWheel, modeWheel);
                                                                                com.google.android.gms.internal.cast.x_2.i(root, "getRoot(...)");
                                                                                return root;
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
        // Reached only when some required child view returned null; the error names that view's
        // resource.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public final void updateTimeTexts() {
        String shootText = binding.shootWheel.getSelectedText();
        binding.shootTimeText.setText(shootText);
        // Drops the s suffix: 0.5s parses to 0.5 and 60s to 60.
        float shootSeconds = Float.parseFloat(shootText.replace("s", ""));
        String intervalMinText = binding.intervalWheel.getSelectedText();
        int intervalMinutes = Integer.parseInt(intervalMinText.replace("min", ""));
        String intervalText = ((SimpleDateFormat) timeFormatHolder.getValue()).format(new Date(intervalMinutes * 1000L * 60));
        binding.intervalTimeText.setText(intervalText);
        int realSeconds = intervalMinutes * 60;
        // Resulting clip length at 30 frames per second
        float playbackMillis = realSeconds / shootSeconds / 30;
        // For example, 1min at 3s gives 20 / 30 = 0.67 s, shown as 667 ms.
        String realText = ((SimpleDateFormat) timeFormatHolder.getValue()).format(new Date((long) (playbackMillis * 1000L)));
        // Another case: 10min at 0.5s gives 600 / 0.5 = 1200 frames, 1200 / 30 = 40 s, formatted
        // from 40,000 ms.
        binding.realTimeText.setText(realText);
        // Truncated to whole milliseconds: 0.5s becomes 500, the value startRun turns into a
        // capture rate.
        intervalMillis = (long) (shootSeconds * 1000L);
    }
}
