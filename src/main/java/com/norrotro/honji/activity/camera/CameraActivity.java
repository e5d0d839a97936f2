/*
 * Runs the camera screen by coordinating a preview fragment, one cached fragment per shooting
 * mode, the gimbal and EventBus. onCreate loads the saved CameraSetupBean and the requested mode,
 * registers with EventBus and GimbalCommandSender, and commits CameraFragment at once. It then
 * wires the buttons, seek bar, chronometer and mode tab to listener objects chosen by number, and
 * calls applyShootingMode, which needs the fragment's controller. Those listeners and runnables
 * call back into the public fields and methods here, gimbal callbacks and several bus cases post
 * their UI work to mainHandler, and every bus message is also forwarded to the mode fragment
 * shown.
 */
package com.norrotro.honji.activity.camera;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.k_2;

import com.data.convert.model.GimbalAngle;
import com.data.convert.model.GimbalState;
import com.norrotro.honji.utils.GimbalCommandSender;
import app.events.SwitchRunnable;
import app.gimbal.GimbalListener;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.model.CameraSetupBean;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.model.VideoResolution;
import com.norrotro.honji.utils.CameraController;
import com.norrotro.honji.view.CustomChronometer;
import com.norrotro.honji.view.CustomImageButton;
import com.norrotro.honji.view.CustomImageView;
import com.norrotro.honji.view.CustomTabView;
import com.norrotro.honji.view.CustomTextSeekBar;
import com.norrotro.honji.view.CustomTickMarkSeekBar;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import app.camera.CameraActionRunnable;
import app.camera.CameraChronometerListener;
import app.camera.CameraClickListener;
import app.camera.CameraDelayedTask;
import app.camera.CameraHolder;
import app.camera.CameraLongClickListener;
import app.camera.CameraUiListener;
import app.camera.DeviceOrientationListener;
import app.camera.TrackMode;
import app.camera2.BaseShootingFragment;
import app.camera2.CameraTemplateFragment;
import app.camera2.HitchcockFragment;
import app.camera2.LazyProvider;
import app.camera2.ManyMeFragment;
import app.camera2.PanoramicFragment;
import app.camera2.PhotoFragment;
import app.camera2.TimeLapseFragment;
import app.camera2.VideoMode;
import app.dialog.CameraEffectDialog;
import app.dialog.FlashMode;
import app.dialog.GestureTipDialog;
import app.dialog.ModeSelectDialog;
import app.dialog.PhotoSettingPopup;
import app.dialog.ResolutionDialog;
import app.dialog.ShootModeDialog;
import app.ui.widget.TabItem;
import appcompat.PreferenceStore;
import ui.binding.MainLayoutBinding;

/**
 * Camera screen: the preview (CameraFragment) under the current shooting-mode fragment, the top
 * and side buttons, the shutter, the mode tab and the zoom controls. Started with the extra
 * "SHOOTING_MODE". Gimbal keys, camera errors and resolution lists arrive as EventBus messages.
 */
public class CameraActivity extends AppCompatActivity implements GimbalListener {
    /**
     * Starting value of modeIndex.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Built in onCreate from the inflated layout; every view access in this class goes through it,
     * so nothing may touch it before onCreate.
     */
    public MainLayoutBinding binding;
    /**
     * Main-looper handler used by the gimbal callbacks, applyShootingMode, stopTracking and
     * several message cases to run UI work later on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Rotation bucket 0..3 of the device. */
    public int modeIndex = DEFAULT_INDEX;
    /**
     * Kept when the intent carries no SHOOTING_MODE extra; applyShootingMode reads it to choose
     * the fragment and the button setup.
     */
    public ShootingMode shootingMode = ShootingMode.VIDEO;
    /**
     * Mode fragment on top of the preview, null until the first applyShootingMode; it gets the
     * first say on back presses and receives every EventBus message.
     */
    public BaseShootingFragment currentFragment;
    /**
     * One fragment per mode, filled by applyShootingMode on first request, so returning to a mode
     * reuses the same instance.
     */
    public final EnumMap<ShootingMode, BaseShootingFragment> modeFragments = new EnumMap<>(ShootingMode.class);
    /**
     * Committed in onCreate; getCameraController, postZoom, stopVideoRecording and several message
     * cases go through it.
     */
    public CameraFragment cameraFragment;
    /**
     * Replaced whenever a TYPE_UPDATE_CAMERA_SETUP message arrives, and written back by
     * downgradeResolution.
     */
    public CameraSetupBean setupBean;
    /**
     * Supported video resolutions per camera, empty until the matching EventBus message replaces
     * each list.
     */
    public List<VideoResolution> frontResolutions = new ArrayList<>();
    public List<VideoResolution> backResolutions = new ArrayList<>();
    public List<VideoResolution> wideAngleResolutions = new ArrayList<>();
    /**
     * Becomes true only when the wide-angle resolution list arrives and stays false otherwise.
     */
    public boolean hasWideAngleCamera;
    /**
     * The controller's maxZoom is fetched on first read, after CameraFragment exists, and the same
     * value is returned from then on.
     */
    public final Lazy<Object> backMaxZoom = LazyKt.lazy(() -> getCameraController().maxZoom);
    /**
     * Zoom as a ratio to 1x, written by postZoom.
     */
    public float zoomRatio = 1.0f;
    public boolean zoomTouching;
    public boolean fineZoomMode;
    public boolean knobTurnLatched;

    /**
     * While set, onPause stops the recording.
     */
    public boolean recordingVideo;
    public boolean muted;
    /**
     * Passed to CameraFragment.stopRecording by stopVideoRecording.
     */
    public final k_2 onTakeVideoCallback = new k_2(2, this);
    /**
     * Progress state of a capture run; resetProgress returns it to 0.
     */
    public int captureState;
    public boolean captureLocked;
    public boolean previewReady;
    public ObjectAnimator blinkAnimator;
    /**
     * LazyKt.lazy gives an untyped Lazy here; the double cast through Lazy<?> retypes it without a
     * runtime check, so the provider has to yield a DateFormat.
     */
    @SuppressWarnings("unchecked")
    public final Lazy<DateFormat> gimbalTimerLazy = (Lazy<DateFormat>) (Lazy<?>) LazyKt.lazy(LazyProvider.TIME_FORMAT);

    /**
     * Starts with no tracking.
     */
    public TrackMode trackMode = TrackMode.NONE;
    public boolean trackingActive;
    public GimbalAngle gimbalAngle = new GimbalAngle();
    /**
     * Last state from the gimbal; onStateChanged compares the incoming mode with this one before
     * replacing it.
     */
    public GimbalState gimbalState = new GimbalState();
    /**
     * Created once per activity; getStopRunnable hands out this same instance each time.
     */
    public final Runnable stopRunnable = new CameraDelayedTask(this, 6);

    public ResolutionDialog actionDialog;
    public PhotoSettingPopup popupHolder;
    public GestureTipDialog shotState;
    public ShootModeDialog countdownController;
    public ShootModeDialog flashbulbPanel;
    /**
     * filterController and beautyController are created by showFilterPanel and showBeautyPanel on
     * first use and then reused.
     */
    public CameraEffectDialog filterController;
    public CameraEffectDialog beautyController;
    public ModeSelectDialog faceTracker;
    public ModeSelectDialog objectTracker;
    public ModeSelectDialog faceTrackerHandle;
    public ModeSelectDialog modeSelectDialog;
    /**
     * Starts at NO.
     */
    public FlashMode popupState = FlashMode.NO;
    public boolean gestureEnabled;
    public boolean isBeautyOpen;
    public boolean unusedFlagM;
    /**
     * Created in onCreate, enabled in onResume and disabled in onPause.
     */
    public DeviceOrientationListener orientationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView below attaches it.
        View root = getLayoutInflater().inflate(R.layout.activity_camera, null, false);
        // Each id is looked up once and cast to the type the binding takes; findViewById returns
        // null for an id that is not in the layout.
        binding = new MainLayoutBinding((ConstraintLayout) root,
                (CustomImageButton) root.findViewById(R.id.btn_back),
                (CustomImageButton) root.findViewById(R.id.btn_zoom_reset),
                (ImageButton) root.findViewById(R.id.btn_beauty),
                (CustomImageButton) root.findViewById(R.id.btn_camera_switch),
                (CustomImageButton) root.findViewById(R.id.btn_countdown),
                (ImageButton) root.findViewById(R.id.btn_filter),
                (CustomImageButton) root.findViewById(R.id.btn_flashbulb),
                (CustomImageButton) root.findViewById(R.id.btn_gesture),
                (CustomImageButton) root.findViewById(R.id.btn_mode_type),
                (CustomImageButton) root.findViewById(R.id.btn_resolution),
                (ImageButton) root.findViewById(R.id.btn_setting),
                (CustomImageButton) root.findViewById(R.id.btn_shooting),
                (CustomImageButton) root.findViewById(R.id.btn_track),
                (FragmentContainerView) root.findViewById(R.id.camera_fragment_container),
                (CustomChronometer) root.findViewById(R.id.chronometer),
                (LinearLayout) root.findViewById(R.id.layout_dial_zoom),
                (TextView) root.findViewById(R.id.tv_gimbal_state),
                (ImageView) root.findViewById(R.id.iv_album_frame),
                (TextView) root.findViewById(R.id.tv_camera_hint),
                (CustomImageView) root.findViewById(R.id.iv_album),
                (TextView) root.findViewById(R.id.tv_camera_tip),
                root.findViewById(R.id.record_dot),
                (LinearLayout) root.findViewById(R.id.layout_dial_focus),
                (LinearLayout) root.findViewById(R.id.layout_zoom_pills),
                root.findViewById(R.id.tab_overlay),
                (CustomTickMarkSeekBar) root.findViewById(R.id.focus_seek_bar),
                (CustomTextSeekBar) root.findViewById(R.id.zoom_seek_bar),
                (FrameLayout) root.findViewById(R.id.mode_fragment_frame),
                (CustomTabView) root.findViewById(R.id.tab_mode),
                (TextView) root.findViewById(R.id.tv_panoramic_count),
                (TextView) root.findViewById(R.id.tv_zoom));
        setContentView(root);

        // Loaded before any registration, so setupBean is set before a message or listener can
        // read it.
        setupBean = PreferenceStore.getInstance().getCameraSetup();
        // getSerializableExtra returns null when the extra is absent, and the VIDEO default then
        // stays.
        ShootingMode requested = (ShootingMode) getIntent().getSerializableExtra("SHOOTING_MODE");
        if (requested != null) {
            shootingMode = requested;
        }

        // Registered before the fragment builds the controller, which posts the resolution lists.
        EventBus.getDefault().register(this);
        // Makes this activity receive onAngleChanged and onStateChanged; onDestroy removes it
        // again.
        GimbalCommandSender.getInstance().listeners.add(this);
        cameraFragment = new CameraFragment();
        // commitNow runs the transaction immediately instead of scheduling it, so the preview
        // fragment is in the manager before applyShootingMode uses its controller.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.camera_fragment_container, cameraFragment)
                .commitNow();

        // Button codes of CameraClickListener.
        binding.contentLayout.setOnClickListener(new CameraClickListener(this, 0));
        binding.itemTwoView.setOnClickListener(new CameraClickListener(this, 1));
        binding.itemOneView.setOnClickListener(new CameraClickListener(this, 2));
        binding.itemSixView.setOnClickListener(new CameraClickListener(this, 3));
        binding.itemFiveView.setOnClickListener(new CameraClickListener(this, 4));
        binding.scrollView.setOnClickListener(new CameraClickListener(this, 5));
        binding.itemSevenView.setOnClickListener(new CameraClickListener(this, 6));
        binding.bottomLayout.setOnClickListener(new CameraClickListener(this, 7));
        binding.itemThreeView.setOnClickListener(new CameraClickListener(this, 8));
        binding.secondarySwitch.setOnClickListener(new CameraClickListener(this, 9));
        binding.itemFourView.setOnClickListener(new CameraClickListener(this, 10));
        binding.extraViewTwo.setOnClickListener(new CameraClickListener(this, 11));
        binding.overlayFrame.setOnClickListener(new CameraClickListener(this, 12));
        binding.primarySwitch.setOnClickListener(new CameraClickListener(this, 13));
        // The zoom header is the only view with a long-press listener; setZoomVisible hides or
        // shows it.
        binding.headerView.setOnLongClickListener(new CameraLongClickListener(this));
        ((CustomChronometer) binding.valueText).setOnChronometerTickListener(new CameraChronometerListener(this));
        ((CustomTextSeekBar) binding.extraViewFour).setOnProgressChangeListener(new CameraHolder(this));

        CustomTabView tabView = (CustomTabView) binding.extraViewFive;
        tabView.setTabs(new TabItem[]{
                new TabItem(getString(R.string.tab_分身), ShootingMode.MANY_ME),
                new TabItem(getString(R.string.tab_全景), ShootingMode.PANORAMIC),
                new TabItem(getString(R.string.tab_拍照), ShootingMode.PHOTO),
                new TabItem(getString(R.string.tab_视频), ShootingMode.VIDEO),
                new TabItem(getString(R.string.tab_希区柯克), ShootingMode.HITCHCOCK),
                new TabItem(getString(R.string.tab_延时摄影), ShootingMode.TIME_LAPSE_PHOTOGRAPHY),
                new TabItem(getString(R.string.tab_模板拍摄), ShootingMode.TEMPLATE_SHOOTING)});
        tabView.setOnTabChangeListener(new CameraUiListener(this));
        // Fragment and buttons are set for the requested mode first, then the tab is moved to that
        // same mode.
        applyShootingMode();
        tabView.setSelectedMode(shootingMode);

        // Created once the UI exists; it is not enabled until onResume.
        orientationListener = new DeviceOrientationListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Orientation updates run only while the screen is resumed.
        orientationListener.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.disable();
        // A recording does not continue in the background: pausing stops it through
        // stopVideoRecording.
        if (recordingVideo) {
            stopVideoRecording();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate; left in place, EventBus and
        // GimbalCommandSender would keep referring to a destroyed activity.
        EventBus.getDefault().unregister(this);
        GimbalCommandSender.getInstance().listeners.remove(this);
    }

    /** The gimbal's latest angle, which the time-lapse waypoints and the template moves start from. */
    @Override
    public void onAngleChanged(GimbalAngle angle) {
        // Stored for every mode, even when no time-lapse is shown.
        gimbalAngle = angle;
        if (currentFragment instanceof TimeLapseFragment) {
            TimeLapseFragment timeLapse = (TimeLapseFragment) currentFragment;
            // The lambda captures the fragment that was current at callback time, even if the mode
            // changes before the post runs.
            mainHandler.post(() -> timeLapse.onGimbalAngle(angle));
        }
    }

    /** A change of the gimbal's mode shows the mode tip (SwitchRunnable 19). */
    @Override
    public void onStateChanged(GimbalState state) {
        // Comparing before overwriting means only a change of mode posts the tip, not every state
        // report.
        if (state.mode != gimbalState.mode) {
            mainHandler.post(new SwitchRunnable(this, 19, state));
        }
        gimbalState = state;
    }

    @Override
    public void onBackPressed() {
        // When the mode fragment returns true it has handled back and the activity stays open;
        // otherwise the default back handling runs.
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public CameraFragment getCameraFragment() {
        return cameraFragment;
    }

    public CameraController getCameraController() {
        // Usable only after onCreate committed cameraFragment; before that the field is null.
        return cameraFragment.getCameraController();
    }

    public CameraSetupBean getSetupBean() {
        return setupBean;
    }

    public Runnable getStopRunnable() {
        return stopRunnable;
    }

    public boolean isBeautyOpen() {
        return isBeautyOpen;
    }

    /** Shows the fragment of shootingMode over the preview and sets the buttons that mode uses. */
    public void applyShootingMode() {
        // Reuses the cached fragment for the mode, creating and caching one through
        // newModeFragment on first request.
        BaseShootingFragment fragment = modeFragments.get(shootingMode);
        if (fragment == null) {
            fragment = newModeFragment(shootingMode);
            modeFragments.put(shootingMode, fragment);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The previous fragment is hidden, not removed, so its view and fields survive; nothing is
        // hidden when the same mode is applied again.
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        // isAdded decides between showing a cached fragment and adding a new one to
        // mode_fragment_frame.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.mode_fragment_frame, fragment);
            // A mode shown for the first time gets the call of one shown again (the template's picker).
            BaseShootingFragment added = fragment;
            // Posted, so it runs after commitNow below has attached the fragment.
            mainHandler.post(() -> added.onVisibilityChanged(false));
        }
        // Runs synchronously so currentFragment and the buttons below match a fragment already in
        // the manager.
        transaction.commitNow();
        currentFragment = fragment;
        // Only panoramic and many-me show itemOneView. Example: switching to PHOTO hides
        // itemOneView and sets the ic_c_photo icon, while HITCHCOCK hides it and sets
        // ic_c_video_off.
        boolean typed = shootingMode == ShootingMode.PANORAMIC || shootingMode == ShootingMode.MANY_ME;
        binding.itemOneView.setVisibility(typed ? View.VISIBLE : View.GONE);
        ((CustomImageButton) binding.itemThreeView).setImageResource(
                shootingMode == ShootingMode.PHOTO || shootingMode == ShootingMode.PANORAMIC
                        ? R.mipmap.ic_c_photo : R.mipmap.ic_c_video_off);
        // The controller gets the mode, and the preview gets the shooting type of the fragment
        // just shown.
        getCameraController().shootingMode = shootingMode;
        cameraFragment.setShootingType(fragment.currentShootingType);
    }

    /**
     * PHOTO, HITCHCOCK, TIME_LAPSE_PHOTOGRAPHY, TEMPLATE_SHOOTING, PANORAMIC and MANY_ME each get
     * their own fragment class; VIDEO and any other value fall to VideoMode.
     */
    static BaseShootingFragment newModeFragment(ShootingMode mode) {
        switch (mode) {
            case PHOTO:
                return new PhotoFragment();
            case HITCHCOCK:
                return new HitchcockFragment();
            case TIME_LAPSE_PHOTOGRAPHY:
                return new TimeLapseFragment();
            case TEMPLATE_SHOOTING:
                return new CameraTemplateFragment();
            case PANORAMIC:
                return new PanoramicFragment();
            case MANY_ME:
                return new ManyMeFragment();
            default:
                return new VideoMode();
        }
    }

    /**
     * While disabled, the mode tab does not let the mode change.
     */
    public void setTabEnabled(boolean enabled) {
        binding.extraViewFive.setEnabled(enabled);
    }

    /** Everything but the shutter, while a run is going. */
    public void setControlsEnabled(boolean enabled) {
        // itemThreeView and the long-press zoom header are not in this list; resetVideoUi enables
        // itemThreeView on its own.
        for (View view : new View[]{binding.contentLayout, binding.itemOneView, binding.itemTwoView,
                binding.itemFourView, binding.itemFiveView, binding.itemSixView, binding.itemSevenView,
                binding.bottomLayout, binding.overlayFrame, binding.primarySwitch, binding.secondarySwitch,
                binding.extraViewTwo, binding.extraViewFive}) {
            view.setEnabled(enabled);
        }
    }

    public void setZoomVisible(boolean visible) {
        // INVISIBLE, not GONE, keeps the header's space so the layout does not shift.
        binding.headerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** zoom is in CameraClickListener's unit, where ZOOM_ONE_X is 1x; the label shows the ratio. */
    public void postZoom(float zoom) {
        // Example: a zoom of twice ZOOM_ONE_X gives a ratio of 2.0, sets the preview to 2.0 and
        // shows 2.0x.
        float ratio = zoom / CameraClickListener.ZOOM_ONE_X;
        zoomRatio = ratio;
        cameraFragment.setZoom(ratio);
        binding.footerText.setText(String.format("%.1fx", ratio));
    }

    /**
     * BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the view
     * without a bitmap.
     */
    public void loadAlbumThumbnail(String path) {
        ((ImageView) binding.extraViewTwo).setImageBitmap(BitmapFactory.decodeFile(path));
    }

    /** "current/total" caption of a multi-shot run. */
    public void showProgress(int current, int total) {
        // Example: current 3 and total 9 show "3/9".
        binding.captionText.setVisibility(View.VISIBLE);
        binding.captionText.setText(current + "/" + total);
    }

    public void resetProgress() {
        // Hides the caption and zeroes captureState together, ending the run's progress display.
        binding.captionText.setVisibility(View.GONE);
        captureState = 0;
    }

    /** A recording has started: the chronometer runs from zero beside the red dot. */
    public void showRecordingTimer() {
        CustomChronometer chronometer = (CustomChronometer) binding.valueText;
        // Base set to the present moment, so the chronometer counts from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setVisibility(View.VISIBLE);
        chronometer.start();
        binding.iconView.setVisibility(View.VISIBLE);
    }

    /** Back to the idle look after a recording: chronometer off, tab and buttons usable. */
    public void resetVideoUi() {
        CustomChronometer chronometer = (CustomChronometer) binding.valueText;
        chronometer.stop();
        chronometer.setVisibility(View.GONE);
        binding.iconView.setVisibility(View.GONE);
        // Re-enables the tab, every view in setControlsEnabled's list and, separately,
        // itemThreeView, which that list does not contain.
        setTabEnabled(true);
        setControlsEnabled(true);
        binding.itemThreeView.setEnabled(true);
    }

    public boolean isHighFrameRateVideo() {
        // Uses the resolution saved for the camera now facing; with no saved value the result is
        // false.
        VideoResolution resolution = getCameraController().isFrontFacing
                ? setupBean.getFrontVideoResolution() : setupBean.getBackVideoResolution();
        // Only exactly 60 fps counts as high frame rate.
        return resolution != null && resolution.getFps() == 60;
    }

    /** A 60 fps choice falls back to the 30 fps of the same size. */
    public void downgradeResolution() {
        // Only the two 60 fps sizes are mapped down; for example a back camera at _720_60 becomes
        // _720_30, any other value stays, and the bean is saved in every case.
        if (getCameraController().isFrontFacing) {
            if (setupBean.getFrontVideoResolution() == VideoResolution._1080_60) {
                setupBean.setFrontVideoResolution(VideoResolution._1080_30);
            } else if (setupBean.getFrontVideoResolution() == VideoResolution._720_60) {
                setupBean.setFrontVideoResolution(VideoResolution._720_30);
            }
        } else if (setupBean.getBackVideoResolution() == VideoResolution._1080_60) {
            setupBean.setBackVideoResolution(VideoResolution._1080_30);
        } else if (setupBean.getBackVideoResolution() == VideoResolution._720_60) {
            setupBean.setBackVideoResolution(VideoResolution._720_30);
        }
        PreferenceStore.getInstance().save(setupBean);
    }

    public void stopVideoRecording() {
        // The stop goes through CameraFragment with false and the activity's single
        // onTakeVideoCallback.
        cameraFragment.stopRecording(false, onTakeVideoCallback);
    }

    public void stopTracking() {
        // Posted, so the tracking stop runs on the main thread whatever thread calls this.
        mainHandler.post(new CameraActionRunnable(this, 4));
    }

    public void dismissPopup() {
        // Dismisses only a popup that exists and is showing; otherwise nothing happens.
        if (faceTrackerHandle != null && faceTrackerHandle.isShowing()) {
            faceTrackerHandle.dismiss();
        }
    }

    /** The filter panel (CameraEffectDialog mode 1), made on first use; its rows reach CameraFragment. */
    public void showFilterPanel(boolean fromTemplate) {
        // Built once and kept, so later openings reuse the dialog and its callback.
        if (filterController == null) {
            filterController = new CameraEffectDialog(this, 1);
            filterController.callback = new CameraUiListener(this);
        }
        // Anchored at itemSixView and given the rotation bucket and whether the template mode
        // opened it.
        filterController.showPopup((ImageButton) binding.itemSixView, modeIndex, fromTemplate);
    }

    /** The beauty panel (CameraEffectDialog mode 0), made on first use. */
    public void showBeautyPanel(boolean fromTemplate) {
        if (beautyController == null) {
            beautyController = new CameraEffectDialog(this, 0);
            beautyController.callback = new CameraUiListener(this);
        }
        // Anchored at itemFiveView with the same rotation bucket and template flag as the filter
        // panel.
        beautyController.showPopup((ImageButton) binding.itemFiveView, modeIndex, fromTemplate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        // Gimbal events are posted as CameraActionRunnables of codes 0, 8 and 10, resolution lists
        // are stored, and a fatal camera error ends the screen. Unknown types fall through to the
        // default and are only forwarded.
        switch (message.type) {
            case EventMessage.TYPE_BLUETOOTH_DATA_ANGLE_OK:
                mainHandler.post(new CameraActionRunnable(this, 0));
                break;
            case EventMessage.TYPE_BLUETOOTH_DATA_OPEN_TRACK:
                mainHandler.post(new CameraActionRunnable(this, 8));
                break;
            case EventMessage.TYPE_BLUETOOTH_DATA_CLOSE_TRACK:
                mainHandler.post(new CameraActionRunnable(this, 10));
                break;
            case EventMessage.TYPE_CAMERA_FATAL_ERROR:
                // An Integer payload is taken as a string resource id for the toast; without one
                // the activity still finishes.
                if (message.data instanceof Integer) {
                    android.widget.Toast.makeText(this, (Integer) message.data, android.widget.Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case EventMessage.TYPE_FRONT_VIDEO_SUPPORT_RESOLUTION:
                // Each list replaces the previous one for that camera.
                frontResolutions = castList(message.data);
                break;
            case EventMessage.TYPE_BLACK_VIDEO_SUPPORT_RESOLUTION:
                backResolutions = castList(message.data);
                break;
            case EventMessage.TYPE_BLACK_WIDE_ANGLE_VIDEO_SUPPORT_RESOLUTION:
                wideAngleResolutions = castList(message.data);
                // Receiving this list is what marks the device as having a wide-angle camera.
                hasWideAngleCamera = true;
                break;
            case EventMessage.TYPE_ACTION_SET_ZOOM_VALUE:
                // The camera is open: its zoom cap and exposure range reach the zoom bar and the
                // focus view's exposure drag.
                cameraFragment.onCameraOpened();
                mainHandler.post(new CameraActionRunnable(this, 22));
                break;
            case EventMessage.TYPE_UPDATE_CAMERA_SETUP:
                // The settings popup posts its edited copy; it is kept and saved here.
                setupBean = (CameraSetupBean) message.data;
                // Saved before the preview applies it, so the stored settings and the live camera
                // agree.
                PreferenceStore.getInstance().save(setupBean);
                cameraFragment.applySetup(setupBean);
                mainHandler.post(new CameraActionRunnable(this, 5));
                break;
            default:
                break;
        }
        // Forwarded after the activity's own handling, a fatal error included, so the fragment
        // sees any state changed above.
        if (currentFragment != null) {
            currentFragment.onMessage(message);
        }
    }

    @SuppressWarnings("unchecked")
    static List<VideoResolution> castList(Object data) {
        // Shared by the three resolution cases; the cast is unchecked and no element is inspected
        // here.
        return (List<VideoResolution>) data;
    }
}
