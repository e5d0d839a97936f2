/*
 * Runs a multi-shot panorama whose type fixes the number of photos. Each saved photo (onShotSaved)
 * records its path in shotAngles and moves the gimbal on, as an absolute angle or, on one-axis
 * devices, as a speed value, followed by UiTask 13 posted on the lazy handler after SETTLE_MILLIS.
 * After the last shot the paths are put in grid order, the shutter and progress are reset, and a
 * background thread stitches them behind a popup, posting the result through the same handler to
 * onStitched. Pausing calls resetState, which returns the gimbal, clears the shot list and flags
 * and drops pending handler tasks.
 */
package app.camera2;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.click.ClickListenerWithId;
import app.listeners.UiTask;
import app.layout.ConstraintSetBuilder;
import app.binding.ConfirmDeleteBinding;
import app.dialog.ShootModeDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.ui.PanoramaDialog;
import androidx.viewbinding.ViewBindings;

import com.data.convert.model.GimbalAngle;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.model.PanoramicType;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.utils.GimbalCommandSender;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.view.CustomImageButton;
import panorama.Stitcher;
import toast.ToastHelper;

import java.io.File;
import java.util.ArrayList;

public final class PanoramicFragment extends BaseShootingFragment {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_MODE;
    public ConfirmDeleteBinding binding;
    /**
     * Set when the stitching popup opens and cleared in onStitched; while set, onBackPressed
     * consumes every back press.
     */
    public boolean dismissing;
    public boolean shooting;
    /**
     * Lets adjustPitchForCount send a speed value even when no shot has been counted yet; cleared
     * by resetState.
     */
    public boolean shotPending;
    public PanoramaDialog tipPopup;
    /**
     * Holds the absolute paths of the saved photos, not angles; its size is the number of shots
     * taken so far and drives every position and progress calculation.
     */
    public final ArrayList shotAngles;
    /**
     * Values 1 and 3 give the nine-position grid a yaw step of 40, any other value a step of 34.
     */
    public int shootMode;
    public ShootModeDialog panoramicController;
    /**
     * Handler for the delayed UiTask 13 posts and the stitching result; created on first use, and
     * resetState removes all of its callbacks and messages.
     */
    public final Lazy<Object> handlerHolder;
    public PanoramicType panoramicType;

    public PanoramicFragment() {
        super(ShootingType._Photo);
        this.panoramicType = PanoramicType._3x3;
        this.shotAngles = new ArrayList();
        this.shootMode = 1;
        this.handlerHolder = LazyKt.lazy(LazyProvider.MAIN_HANDLER_SECONDARY);
        // Devices without a three-axis gimbal start in 180° mode
        this.panoramicType = MyApplication.deviceType.isThreePTZ() ? panoramicType : PanoramicType._180;
    }

    /**
     * Returns true to consume the press: always while stitching, or when the tip popup is showing,
     * in which case the press just dismisses it; false leaves the press to the caller.
     */
    @Override
    public final boolean onBackPressed() {
        if (dismissing) return true;
        PanoramaDialog panoramaDialog = tipPopup;
        if (panoramaDialog != null && ((PopupWindow) panoramaDialog.target).isShowing()) {
            if (tipPopup != null) {
                tipPopup.dismissPopup();
            }
            return true;
        }
        return false;
    }

    /**
     * Layout mode 0 centres the hint vertically and lays the left and right views as strips across
     * the top and bottom; mode 3 centres the hint horizontally at the top, and any other mode at
     * the bottom, with the side views pinned at full height to the start and end edges.
     */
    @Override
    public final void setRotation(int layoutMode) {
        currentRotation = layoutMode;
        TextView tvPanoramicHint = (TextView) binding.textView;
        ImageButton btnCollect = (ImageButton) binding.imageButton;
        x_2.Y(layoutMode, new View[]{tvPanoramicHint, btnCollect});

        if (panoramicController != null && panoramicController.isShowing()) {
            panoramicController.setRotation(layoutMode);
        }

        if (tipPopup != null) {
            tipPopup.applyLayout(layoutMode);
        }

        // Sides: 3 top, 4 bottom, 6 start, 7 end; target 0 is the parent
        ConstraintSetBuilder csb = new ConstraintSetBuilder();
        // Starting from a copy of the current constraints and clearing all four sides of each view
        // first keeps connections from the previous mode from surviving next to the new ones;
        // nothing changes on screen until applyTo at the end.
        csb.cloneFrom(binding.getRoot());
        csb.clear(tvPanoramicHint.getId(), 6);
        csb.clear(tvPanoramicHint.getId(), 3);
        csb.clear(tvPanoramicHint.getId(), 7);
        csb.clear(tvPanoramicHint.getId(), 4);

        if (layoutMode == 0) {
            csb.connect(tvPanoramicHint.getId(), 3, 0, 3);
            csb.connect(tvPanoramicHint.getId(), 4, 0, 4);
            csb.connectWithMargin(tvPanoramicHint.getId(), 7, 7, (int) x_2.p(0.0F));
        } else if (layoutMode == 3) {
            csb.connect(tvPanoramicHint.getId(), 6, 0, 6);
            csb.connect(tvPanoramicHint.getId(), 7, 0, 7);
            csb.connect(tvPanoramicHint.getId(), 3, 0, 3);
            csb.setMargin(tvPanoramicHint.getId(), 3, (int) x_2.p(16f));
        } else {
            csb.connect(tvPanoramicHint.getId(), 6, 0, 6);
            csb.connect(tvPanoramicHint.getId(), 7, 0, 7);
            csb.connect(tvPanoramicHint.getId(), 4, 0, 4);
            csb.setMargin(tvPanoramicHint.getId(), 4, (int) x_2.p(16f));
        }

        View viewLeft = (View) binding.leftView;
        csb.clear(viewLeft.getId(), 6);
        csb.clear(viewLeft.getId(), 3);
        csb.clear(viewLeft.getId(), 7);
        csb.clear(viewLeft.getId(), 4);
        if (layoutMode == 0) {
            csb.connect(viewLeft.getId(), 3, 0, 3);
            csb.connect(viewLeft.getId(), 6, 0, 6);
            csb.connect(viewLeft.getId(), 7, 0, 7);
            csb.getConstraint(viewLeft.getId()).layout.dimensionRatio = "1:0.12";

        } else {
            csb.connect(viewLeft.getId(), 3, 0, 3);
            csb.connect(viewLeft.getId(), 4, 0, 4);
            csb.connect(viewLeft.getId(), 6, 0, 6);
            csb.getConstraint(viewLeft.getId()).layout.dimensionRatio = "1:2";
        }

        View viewRight = (View) binding.rightView;
        csb.clear(viewRight.getId(), 6);
        csb.clear(viewRight.getId(), 3);
        csb.clear(viewRight.getId(), 7);
        csb.clear(viewRight.getId(), 4);
        if (layoutMode == 0) {
            csb.connect(viewRight.getId(), 4, 0, 4);
            csb.connect(viewRight.getId(), 6, 0, 6);
            csb.connect(viewRight.getId(), 7, 0, 7);
            csb.getConstraint(viewRight.getId()).layout.dimensionRatio = "1:0.12";

        } else {
            csb.connect(viewRight.getId(), 3, 0, 3);
            csb.connect(viewRight.getId(), 4, 0, 4);
            csb.connect(viewRight.getId(), 7, 0, 7);
            csb.getConstraint(viewRight.getId()).layout.dimensionRatio = "1:2";
        }

        csb.applyTo(binding.getRoot());
    }

    /**
     * Returns the gimbal before the shot list is cleared: devices that are not one-axis get the
     * reset angle, one-axis devices a speed value from the current shot count, which would read 0
     * if the list were cleared first.
     */
    public final void resetState() {
        if (!MyApplication.deviceType.isOnePTZ()) {
            sendResetAngle();
        } else {
            adjustPitchForCount(shotAngles.size());
        }
        shotAngles.clear();
        shooting = false;
        shotPending = false;
        ((Handler) handlerHolder.getValue()).removeCallbacksAndMessages(null);

        if (panoramicType == PanoramicType._180 || panoramicType == PanoramicType._3x3
                || panoramicType == PanoramicType._240 || panoramicType == PanoramicType._120) {
            ((TextView) binding.textView).setVisibility(View.GONE);
        }
    }

    /**
     * Shots per run: 5 for _120, 11 for _240, and 9 for _180, _3x3 and any other type.
     */
    public final int getMaxShots() {
        switch (panoramicType) {
            case _120:
                return 5;
            case _240:
                return 11;
            case _180:
            case _3x3:
            default:
                break;
        }
        return 9;
    }

    /**
     * With no shots counted and nothing pending it sends nothing. Otherwise the value is 128 plus
     * 10 per shot past the middle shot of the run (index 5 for _240, 2 for _120, 4 for _180): for
     * _240, 2 shots give 128 - 30 = 98 and 7 shots give 70 + 78 = 148; any other type sends 128.
     */
    public final void adjustPitchForCount(int count) {
        if (count == 0 && !shotPending) return;
        int pitchSpeed = 128;

        switch (panoramicType) {
            case _240:
                if (count < 6) pitchSpeed = 128 - 10 * (5 - count);
                else pitchSpeed = 10 * count + 78;
                break;
            case _120:
                if (count < 3) pitchSpeed = 128 - 10 * (2 - count);
                else pitchSpeed = 10 * count + 108;
                break;
            case _180:
                if (count < 5) pitchSpeed = 128 - 10 * (4 - count);
                else pitchSpeed = 10 * count + 88;
                break;
        }
        GimbalCommandSender.getInstance().sendSpeedCommand(pitchSpeed);
    }

    /**
     * Starts from speed 6000, mode 0 and all axes at 0, places the next position from the number
     * of shots taken, sends it and then posts UiTask 13 after SETTLE_MILLIS.
     */
    public final void sendPanoramicAngle() {
        GimbalAngle angle = new GimbalAngle();
        angle.speed = 6000;
        angle.pitch = 0;
        angle.roll = 0;
        angle.yaw = 0;
        angle.mode = 0;

        int yaw = shootMode == 1 || shootMode == 3 ? 40 : 34;
        // Cases are PanoramicType ordinals
        switch (panoramicType.ordinal()) {
            // Ordinal 3 steps yaw down 20 per shot from 80 on M0X or from 100 on M01; on any other
            // device the yaw stays 0.
            case 3:
                if (MyApplication.deviceType == DeviceType.M0X) {
                    angle.yaw = 80 - 20 * shotAngles.size();
                } else if (MyApplication.deviceType == DeviceType.M01) {
                    angle.yaw = 100 - 20 * shotAngles.size();
                }
                break;
            // Ordinals 2 and 1 step yaw down 20 per shot from 40 and from 80; e.g. ordinal 1 after
            // 2 shots gives 80 - 40 = 40.
            case 2:
                angle.yaw = 40 - 20 * shotAngles.size();
                break;
            case 1:
                angle.yaw = 80 - 20 * shotAngles.size();
                break;
            // Nine positions in three rows at pitch base + 25, base and base - 25 (base +10 rear,
            // -10 front camera), with yaw around -15, -5 and 0 one step apart; the middle row runs
            // from high yaw to low, the others low to high. E.g. rear camera, shootMode 1, 3 shots
            // taken: index 3 gives pitch 10, yaw -5 + 40 = 35. An index outside 0 to 8 leaves
            // pitch and yaw at 0.
            case 0:
                // With the front camera the order is mirrored: with 9 shots per run, 0 shots taken
                // gives index 8 and 8 taken gives index 0.
                int index = getCameraActivity().getCameraFragment().getCameraViewModel().isFrontCamera ? getMaxShots() - shotAngles.size() - 1 : shotAngles.size();
                int pitch = getCameraActivity().getCameraFragment().getCameraViewModel().isFrontCamera ? -10 : +10;
                switch (index) {
                    case 0:
                        angle.pitch = pitch + 25;
                        angle.yaw = -15 - yaw;
                        break;
                    case 1:
                        angle.pitch = pitch + 25;
                        angle.yaw = -15;
                        break;
                    case 2:
                        angle.pitch = pitch + 25;
                        angle.yaw = -15 + yaw;
                        break;
                    case 3:
                        angle.pitch = pitch;
                        angle.yaw = -5 + yaw;
                        break;
                    case 4:
                        angle.pitch = pitch;
                        angle.yaw = -5;
                        break;
                    case 5:
                        angle.pitch = pitch;
                        angle.yaw = -5 - yaw;
                        break;
                    case 6:
                        angle.pitch = pitch - 25;
                        angle.yaw = -yaw;
                        break;
                    case 7:
                        angle.pitch = pitch - 25;
                        angle.yaw = 0;
                        break;
                    case 8:
                        angle.pitch = pitch - 25;
                        angle.yaw = yaw;
                        break;
                }
                break;
        }

        GimbalCommandSender.getInstance().sendAngle(angle);
        ((Handler) handlerHolder.getValue()).postDelayed(new UiTask(13, this), SETTLE_MILLIS);
    }

    /**
     * onShotSaved calls this on one-axis devices: it sends a speed value, not an angle. Ordinals
     * 2, 1 and 3 send 148, 168 and 178 before the first shot or when the count equals getMaxShots,
     * and 118 in between; other types send 128. E.g. ordinal 1 with 3 shots taken sends 118.
     */
    public final void sendInitialAngle() {
        int pitch = 128;
        // Cases are PanoramicType ordinals
        switch (panoramicType.ordinal()) {
            case 2:
                pitch = shotAngles.size() == 0 || shotAngles.size() == getMaxShots() ? 148 : 118;
                break;
            case 1:
                pitch = shotAngles.size() == 0 || shotAngles.size() == getMaxShots() ? 168 : 118;
                break;
            case 3:
                pitch = shotAngles.size() == 0 || shotAngles.size() == getMaxShots() ? 178 : 118;
                break;
        }
        GimbalCommandSender.getInstance().sendSpeedCommand(pitch);
        ((Handler) handlerHolder.getValue()).postDelayed(new UiTask(13, this), SETTLE_MILLIS);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_camera_panoramic, null, false);
        // i always holds the ID looked up last, so when a lookup returns null the exception below
        // names that view; all four views must exist before the binding is built.
        int i = R.id.bt_help;
        ImageButton btnCollect = (ImageButton) ViewBindings.findChildViewById(root, i);
        if (btnCollect != null) {
            i = R.id.tv_panoramic_hint;
            TextView tvPanoramicHint = (TextView) ViewBindings.findChildViewById(root, i);
            if (tvPanoramicHint != null) {
                i = R.id.view_many_people_left;
                View viewLeft = ViewBindings.findChildViewById(root, i);
                if (viewLeft != null) {
                    i = R.id.view_many_people_right;
                    View viewRight = ViewBindings.findChildViewById(root, i);
                    if (viewRight != null) {
                        binding = new ConfirmDeleteBinding(
                                (ConstraintLayout) root, btnCollect, tvPanoramicHint,
                                viewLeft, viewRight, 16);
                        ConstraintLayout c = binding.getRoot();
                        return c;
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!MyApplication.deviceType.isOnePTZ()) {
            sendResetAngle();
        }
        // The mode popup opens at once, preselected to the current type and placed with the
        // activity's modeIndex; its dismiss goes to PopupDismissListener mode 0.
        panoramicController = new ShootModeDialog(requireContext());
        panoramicController.setOnDismissListener(new PopupDismissListener(this, 0));
        if (panoramicController != null) {
            panoramicController.selectedMode = panoramicType;
        }
        if (panoramicController != null) {
            panoramicController.showAt(binding.getRoot(), getCameraActivity().modeIndex);
        }
        ((ImageButton) binding.imageButton).setOnClickListener(new ClickListenerWithId(20, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Any run in progress is abandoned here, so after a pause the next run starts again from
        // zero shots.
        resetState();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding hides the hint and both side views; showing again only resets the hint text,
        // leaving its visibility as it was, and re-sends the reset angle on devices that are not
        // one-axis.
        if (hidden) {
            ((TextView) binding.textView).setVisibility(View.GONE);
            ((View) binding.leftView).setVisibility(View.GONE);
            ((View) binding.rightView).setVisibility(View.GONE);
        } else {
            ((TextView) binding.textView).setText(getString(R.string.全景拍摄中_请保持云台静止));
            if (!MyApplication.deviceType.isOnePTZ()) {
                sendResetAngle();
            }
        }
    }

    /**
     * Speed 5000 and mode 15, the other fields left at GimbalAngle's defaults; it uses no fragment
     * state.
     */
    public static void sendResetAngle() {
        GimbalAngle angle = new GimbalAngle();
        angle.speed = 5000;
        angle.mode = 15;
        GimbalCommandSender.getInstance().sendAngle(angle);
    }

    /** Time the gimbal is given to reach a position before its photo is taken (UiTask 13). */
    public static final long SETTLE_MILLIS = 1500L;

    /**
     * A photo of the run was saved: it is counted and the gimbal moves on, and after the last one
     * the run ends and the photos are stitched in the background behind the stitching popup.
     */
    public final void onShotSaved(File file) {
        shotAngles.add(file.getAbsolutePath());
        int max = getMaxShots();
        if (shotAngles.size() < max) {
            // Progress shows the next shot number: with 9 per run and 2 saved it passes 3 and 9.
            getCameraActivity().showProgress(shotAngles.size() + 1, max);
            if (MyApplication.deviceType.isOnePTZ()) {
                sendInitialAngle();
            } else {
                sendPanoramicAngle();
            }
            return;
        }
        // The copy is taken before resetState clears shotAngles and is the only list the
        // background thread reads; it starts at full size so each slot can be overwritten, and
        // since gridPosition maps 0 to max - 1 onto itself one-to-one, every slot ends up with
        // exactly one path.
        ArrayList<String> photos = new ArrayList<>(shotAngles);
        for (int i = 0; i < max; i++) {
            photos.set(gridPosition(i), (String) shotAngles.get(i));
        }
        // The 3x3 type stitches as three columns; any other type is a single row of all its shots.
        int columns = panoramicType == PanoramicType._3x3 ? 3 : max;
        // The stitched image goes to the album's folder.
        new File(MyApplication.dcimPath).mkdirs();
        String output = new File(MyApplication.dcimPath, "panorama_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        // The shutter's look before the run, as its second press leaves it.
        CameraActivity activity = getCameraActivity();
        // resetState clears the handler's pending tasks here, before the stitch result is posted,
        // so it cannot remove the onStitched post below.
        resetState();
        activity.getCameraFragment().cancelCapture();
        if (activity.blinkAnimator != null) activity.blinkAnimator.cancel();
        activity.blinkAnimator = null;
        ((CustomImageButton) activity.binding.itemThreeView).setImageResource(R.mipmap.ic_c_photo);
        activity.binding.itemThreeView.setRotation(0f);
        activity.resetProgress();
        // Set before the popup opens so back presses are swallowed until onStitched clears it; the
        // popup's dismiss goes to PopupDismissListener mode 3.
        dismissing = true;
        tipPopup = new PanoramaDialog(requireContext(), 8);
        ((PopupWindow) tipPopup.target).setOnDismissListener(new PopupDismissListener(this, 3));
        tipPopup.showPopup(binding.getRoot(), activity.modeIndex);
        Handler handler = (Handler) handlerHolder.getValue();
        // Stitching runs on its own thread; a false result is posted as a null path, which
        // onStitched treats as failure.
        new Thread(() -> {
            boolean stitched = Stitcher.stitch(photos, columns, output);
            handler.post(() -> onStitched(stitched ? output : null));
        }).start();
    }

    /**
     * Where the shot-th photo sits in the stitched grid, read left to right and top to bottom with
     * the yaw rising to the right: the one-row types sweep from the high yaw down, the 3x3 grid
     * walks its middle row backwards and starts at the far end with the front camera.
     */
    public final int gridPosition(int shot) {
        // E.g. _120 (5 shots): shot 0 lands in slot 4. 3x3 rear camera: shots 0 to 2 keep slots 0
        // to 2, shot 3 goes to slot 5 and shot 5 to slot 3; front camera: shot 0 is index 8, slot
        // 8, and shot 3 is index 5, slot 3.
        if (panoramicType != PanoramicType._3x3) {
            return getMaxShots() - 1 - shot;
        }
        int index = getCameraActivity().getCameraFragment().getCameraViewModel().isFrontCamera ? getMaxShots() - shot - 1 : shot;
        return index / 3 == 1 ? 8 - index : index;
    }

    /** The stitched image's path, or null when stitching failed. */
    public final void onStitched(String path) {
        // Cleared first so back presses work again in both branches. On success the popup closes,
        // the album thumbnail shows the new image and the media scanner is asked to index the
        // file; on failure the popup is not dismissed here and its showSuccessState is called.
        dismissing = false;
        if (path != null) {
            if (tipPopup != null) {
                tipPopup.dismissPopup();
            }
            getCameraActivity().loadAlbumThumbnail(path);
            ToastHelper.make(R.string.保存成功).show();
            MediaScannerConnection.scanFile(requireContext(), new String[]{path}, null, null);
        } else {
            if (tipPopup != null) {
                tipPopup.showSuccessState();
            }
            ToastHelper.make(R.string.拼接失败).show();
        }
    }

    static {
        DEFAULT_MODE = 0;
    }

}
