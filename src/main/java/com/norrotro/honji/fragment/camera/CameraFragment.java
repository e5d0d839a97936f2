package com.norrotro.honji.fragment.camera;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Environment;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.k_2;

import android.support.v4.media.d_2;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.BeautyValueEntity;
import com.norrotro.honji.model.CameraSetupBean;
import com.norrotro.honji.model.FilterType;
import com.norrotro.honji.model.HitchcockType;
import com.norrotro.honji.model.PhotoScale;
import com.norrotro.honji.model.ShootingMode;
import com.norrotro.honji.model.ShootingType;
import com.bumptech.glide.c_2;
import com.norrotro.honji.utils.AutoExposureCallback;
import com.norrotro.honji.utils.CameraController;
import com.norrotro.honji.utils.FileSavedListener;
import com.norrotro.honji.utils.PhotoSaver;
import com.norrotro.honji.view.Camera2GLSurfaceView;
import com.norrotro.honji.view.CameraFocusView;
import com.norrotro.honji.view.CustomTextView;
import com.norrotro.honji.view.GridLineView;
import com.norrotro.honji.view.TrackView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.camera2.BaseShootingFragment;
import app.camera2.CameraContext;
import app.dialog.FlashMode;
import app.camera2.HitchcockFragment;
import app.camera2.TimeLapseFragment;
import app.camera2.CameraTask;
import app.camera2.ExposureCompensationListener;
import app.camera2.ManyMeFragment;
import app.camera2.ShutterCallback;
import app.ui.widget.ZoomBarView;
import app.cast.parcel.Asserts;
import app.encoder.Encoder;
import app.render.DelayedTask;
import app.render.EncoderHolder;
import app.render.VideoEncoderListener;
import listeners.CountDownListener;

/**
 * Camera preview under the shooting-mode fragments: the GL surface the camera draws on, the focus
 * view, the tracking overlay and the shutter flash. It owns the CameraController and turns the
 * activity's commands (photo, recording, zoom, lens, countdown) into controller calls.
 */
public class CameraFragment extends Fragment {
    public d_2 binding;
    /** The composition lines over the preview, as chosen in the photo settings. */
    public GridLineView gridLineView;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public CameraController cameraController;
    public final CameraViewModel viewModel = new CameraViewModel();
    public ExposureCompensationListener exposureListener;

    public boolean cameraOpened;
    public boolean wideAngleActive;
    public boolean wideAngleSwitchEnabled = true;
    public boolean trackingEnabled;
    public boolean objectTrackingEnabled;
    public boolean faceTrackingEnabled;
    /** The screen's gimbal switch: while it is off, tracking does not move the gimbal. */
    public boolean gimbalEnabled = true;
    public boolean gestureEnabled;
    public boolean isGestureTriggered;
    public boolean isCapturing;
    public int trackingState;
    public float zoomOffset;
    public float focusDistance;
    public FilterType currentFilter;
    public BeautyValueEntity beautyValue;
    public File saveFile;
    public CountDownTimer countDownTimer;
    public CountDownListener panoramicListener;
    /** Rotation hook for an overlay that follows the device; none is attached yet. */
    public BaseShootingFragment rotationController;
    public boolean autoFocus = true;

    /** The follow box TrackView hands over (x, y, width, height in preview pixels). */
    public static final class ObjectTracker {
        public volatile boolean tracking;
        public volatile boolean targetLocked;
        public volatile int[] targetRect;
    }

    /** The tracking thread's handler; message 180604 asks it to pick up a new box. */
    public static final class TrackHandler {
        public Handler handler;
    }

    /** Size of the area a tap meters and focuses on (GestureHandler sets it on each tap). */
    public static final class MeteringController {
        public float meteringSize;

        public void setMeteringSize(float size) {
            meteringSize = size;
        }
    }

    public final MeteringController meteringController = new MeteringController();
    public final ObjectTracker tracker = new ObjectTracker();
    /** Set while the camera's tracker (trackThread) runs, from the camera's opening to its end. */
    public TrackHandler trackHandler;
    public TrackThread trackThread;
    /** Preview pixels per TrackView pixel, worked out by TrackView on the first box. */
    public double coefficientX;
    public double coefficientY;
    public float previewWidth;
    public float previewHeight;
    public int followCounter;

    /** Zoom, lens and recording state that the activity, the zoom bar and the modes read. */
    public static final class CameraViewModel {
        public boolean zoomLocked;
        public float zoomRatio = 1.0f;
        public float maxZoomRatio = 1.0f;
        public Boolean wideAngleCameraExist = Boolean.FALSE;
        public boolean recording;
        public boolean isFrontCamera;
        public boolean busy;
        public CameraSetupBean settings;
        public CameraFragment fragment;

        public void setZoomRatio(float ratio) {
            zoomRatio = ratio;
            fragment.setZoom(ratio);
            fragment.getCameraActivity().binding.footerText.setText(String.format("%.1fx", ratio));
        }
    }

    public CameraFragment() {
        viewModel.fragment = this;
    }

    /** The controller exists once the activity commits this fragment, before any mode is applied. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraController = new CameraController(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_camera, container, false);
        binding = new d_2((ConstraintLayout) root,
                (CustomTextView) root.findViewById(R.id.tv_track_hint),
                (CameraFocusView) root.findViewById(R.id.camera_focus_view),
                (ImageView) root.findViewById(R.id.iv_track_anim),
                (ImageView) root.findViewById(R.id.iv_shutter_flash),
                (Camera2GLSurfaceView) root.findViewById(R.id.gl_surface_view),
                (TrackView) root.findViewById(R.id.track_view),
                null, 0);
        gridLineView = root.findViewById(R.id.grid_line_view);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applySetup(getCameraActivity().getSetupBean());
        updateLayout(false);
        exposureListener = new ExposureCompensationListener(this);
        ((CameraFocusView) binding.d).setCustomListener(exposureListener);
        ((Camera2GLSurfaceView) binding.g).setOnSurfaceCreatedListener(exposureListener);
        ((TrackView) binding.h).setOnFollowListener(new k_2(3, this));
    }

    /** Takes the camera settings (mirror, grid lines) the activity holds. */
    public void applySetup(CameraSetupBean setup) {
        viewModel.settings = setup;
        gridLineView.setGridLine(setup.getGridLine());
        applyPhotoScale(setup.getPhotoScale());
    }

    /**
     * The photo size of the chosen ratio at the video resolution's height, and the preview's
     * aspect with it; an open camera is reopened for the new size.
     */
    public void applyPhotoScale(PhotoScale scale) {
        CameraController controller = cameraController;
        Size video = controller.videoResolution.getSize();
        int width = scale == PhotoScale._4_3 ? video.getHeight() * 4 / 3 : video.getWidth();
        Size size = controller.chooseOutputSize(ImageFormat.JPEG, width, video.getHeight());
        if (!size.equals(controller.photoSize)) {
            controller.photoSize = size;
            controller.previewSize = size;
            updateLayout(true);
            reopenCamera();
        }
    }

    /**
     * Takes what the open camera reports (CameraDeviceCallback's message 208): the zoom cap, the
     * lenses and the exposure compensation range.
     */
    public void onCameraOpened() {
        CameraController controller = cameraController;
        viewModel.maxZoomRatio = controller.maxZoom;
        viewModel.wideAngleCameraExist = controller.hasWideAngle;
        // The exposure drag picks whole steps of the camera's compensation step within its range.
        Range<Integer> range = controller.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        ZoomBarView exposureBar = ((CameraFocusView) binding.d).focusRing;
        exposureBar.minIndex = range.getLower();
        exposureBar.maxIndex = range.getUpper();
        exposureBar.stepCount = range.getUpper() - range.getLower();
    }

    /**
     * The mode on screen says what the session is built for: a JPEG reader for photos, the
     * recorder otherwise. True when an open camera is reopened for the new type.
     */
    public boolean setShootingType(ShootingType type) {
        if (cameraController.shootingType == type) {
            return false;
        }
        cameraController.shootingType = type;
        return reopenCamera();
    }

    /** Reopens a camera that was opened, so that its session is built again. */
    public boolean reopenCamera() {
        if (!cameraOpened) {
            return false;
        }
        cameraController.closeCamera();
        updateControls(true);
        return true;
    }

    public CameraActivity getCameraActivity() {
        return (CameraActivity) requireActivity();
    }

    public CameraController getCameraController() {
        return cameraController;
    }

    public MeteringController getMeteringController() {
        return meteringController;
    }

    public CameraViewModel getCameraViewModel() {
        return viewModel;
    }

    /** Opens the camera once the GL surface exists (CameraTask 3 after onSurfaceCreated). */
    public void updateControls(boolean reopen) {
        if (!cameraOpened || reopen) {
            cameraOpened = true;
            startTracker();
            mainHandler.post(new CameraTask(this, 0));
        }
    }

    /**
     * Fits the preview to the chosen photo scale (CameraTask default, posted by TrackView): on the
     * landscape screen it takes the photo's width / height at the screen's height.
     */
    public void updateLayout(boolean requestLayout) {
        if (cameraController.previewSize != null) {
            previewWidth = cameraController.previewSize.getWidth();
            previewHeight = cameraController.previewSize.getHeight();
            coefficientX = 0;
            coefficientY = 0;
        }
        if (cameraController.photoSize != null) {
            ((Camera2GLSurfaceView) binding.g).aspectRatio =
                    cameraController.photoSize.getWidth() / (float) cameraController.photoSize.getHeight();
        }
        if (requestLayout) {
            ((View) binding.g).requestLayout();
        }
    }

    /**
     * Hands the flash, video resolution and shooting type the user chose to the controller, then
     * refits; the live request takes them at once, or the camera reopens for another type.
     */
    public void refreshPreview(boolean reopen) {
        CameraSetupBean setup = getCameraActivity().getSetupBean();
        cameraController.flashMode = getCameraActivity().popupState;
        cameraController.videoResolution = viewModel.isFrontCamera
                ? setup.getFrontVideoResolution() : setup.getBackVideoResolution();
        updateLayout(true);
        if (reopen) {
            cameraController.closeCamera();
            updateControls(true);
        } else if (!setShootingType(getCameraActivity().currentFragment.currentShootingType)
                && cameraController.captureSession != null) {
            applyToLiveRequest();
        }
    }

    /**
     * Builds the repeating request again from the controller's settings (flash, zoom), keeping
     * the exposure compensation and frame rate the open session was given, and issues it.
     */
    public void applyToLiveRequest() {
        CameraController controller = cameraController;
        Integer exposure = controller.requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION);
        Range<Integer> fps = controller.requestBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE);
        controller.createCaptureRequest();
        controller.requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposure);
        controller.requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fps);
        controller.setZoom(controller.zoom);
    }

    public void setZoom(float zoom) {
        viewModel.zoomRatio = zoom;
        cameraController.setZoom(zoom + zoomOffset);
    }

    public void setFineZoomMode(boolean fine) {
        viewModel.zoomLocked = fine;
    }

    public boolean hasWideAngleCamera() {
        return cameraController.hasWideAngle;
    }

    public void switchWideAngle(boolean wide) {
        wideAngleActive = wide;
        if (wide) {
            cameraController.openWideAngleCamera();
        } else {
            cameraController.closeCamera();
            updateControls(true);
        }
    }

    /** Front/back swap; with restart the camera is reopened at once. */
    public void switchCamera(boolean restart) {
        CameraController controller = cameraController;
        controller.switchingCamera = true;
        boolean front = !viewModel.isFrontCamera;
        viewModel.isFrontCamera = front;
        controller.isFrontFacing = front;
        controller.cameraId = front ? controller.frontCameraId : controller.backCameraId;
        controller.characteristics = front ? controller.frontCharacteristics : controller.backCharacteristics;
        controller.videoResolution = front ? viewModel.settings.getFrontVideoResolution() : viewModel.settings.getBackVideoResolution();
        controller.closeCamera();
        cameraOpened = false;
        wideAngleActive = false;
        // The chosen ratio's photo size among the new camera's sizes.
        applyPhotoScale(viewModel.settings.getPhotoScale());
        if (restart) {
            updateControls(true);
        }
        controller.switchingCamera = false;
    }

    /** 0 while the lens focuses by itself, 8 while focus is manual. */
    public int getFocusMode() {
        return autoFocus ? 0 : 8;
    }

    public void setAutoFocus(boolean enabled) {
        autoFocus = enabled;
        CameraController controller = cameraController;
        if (controller.requestBuilder != null) {
            controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, enabled
                    ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_OFF);
            controller.startPreview();
        }
    }

    public void restoreFocus() {
        focusDistance = 0;
        setAutoFocus(true);
    }

    public void setExposureLocked(boolean locked) {
        CameraController controller = cameraController;
        if (controller.requestBuilder != null) {
            controller.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, locked);
            controller.startPreview();
        }
    }

    public void setFocusLocked(boolean locked) {
        CameraController controller = cameraController;
        if (controller.requestBuilder != null) {
            controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, locked ? CaptureRequest.CONTROL_AF_MODE_AUTO
                    : autoFocus ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_OFF);
            controller.startPreview();
        }
    }

    public void setFaceTrackingEnabled(boolean enabled) {
        faceTrackingEnabled = enabled;
        trackingEnabled = enabled || objectTrackingEnabled;
    }

    /** Object tracking: the user drags the follow box on TrackView. */
    public void setObjectTrackingEnabled(boolean enabled) {
        objectTrackingEnabled = enabled;
        trackingEnabled = enabled || faceTrackingEnabled;
        ((TrackView) binding.h).setTouch(enabled);
        if (!enabled) {
            stopFollow();
            ((TrackView) binding.h).reset();
        }
    }

    /** Drops the follow box: the tracker stops and the next box starts unlocked. */
    public void stopFollow() {
        tracker.tracking = false;
        tracker.targetLocked = false;
        followCounter = 0;
    }

    public void setTrackEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    public void stopObjectTracking() {
        setObjectTrackingEnabled(false);
        trackingState = 0;
    }

    public void setGimbalEnabled(boolean enabled) {
        gimbalEnabled = enabled;
    }

    public void setGestureControl(boolean enabled) {
        gestureEnabled = enabled;
        isGestureTriggered = false;
    }

    public void setFilterType(FilterType filter) {
        currentFilter = filter;
        ((Camera2GLSurfaceView) binding.g).getRenderer().setFilterType(filter);
    }

    public void setBeautyValue(BeautyValueEntity value) {
        beautyValue = value;
        ((Camera2GLSurfaceView) binding.g).getRenderer().setBeautyValue(value);
    }

    /**
     * Photo: a still capture goes to the controller's ImageReader; PhotoSaver writes the file and
     * ShutterCallback flashes, plays the shutter sound and reports to the listener. The still takes
     * the live request's zoom crop, exposure compensation and focus and exposure modes; with flash
     * "on" a precapture trigger runs first and AutoExposureCallback takes the photo with the flash.
     */
    public void takePhoto(FileSavedListener listener) {
        CameraController controller = cameraController;
        // Photos go to the folder the album lists.
        new File(MyApplication.dcimPath).mkdirs();
        saveFile = new File(MyApplication.dcimPath, System.currentTimeMillis() + ".jpg");
        if (controller.cameraDevice == null || controller.imageReader == null || controller.captureSession == null) {
            return;
        }
        int orientation = heldOrientation(true);
        controller.imageReader.setOnImageAvailableListener(new PhotoSaver(controller, saveFile,
                        viewModel.settings != null && viewModel.settings.isMirror(), orientation,
                        new ShutterCallback(this, listener, 0)), controller.cameraHandler);
        try {
            CaptureRequest.Builder builder = controller.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(controller.imageReader.getSurface());
            builder.set(CaptureRequest.JPEG_ORIENTATION, orientation);
            CaptureRequest.Builder live = controller.requestBuilder;
            builder.set(CaptureRequest.SCALER_CROP_REGION, live.get(CaptureRequest.SCALER_CROP_REGION));
            builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, live.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
            builder.set(CaptureRequest.CONTROL_AF_MODE, live.get(CaptureRequest.CONTROL_AF_MODE));
            builder.set(CaptureRequest.CONTROL_AE_MODE, live.get(CaptureRequest.CONTROL_AE_MODE));
            builder.set(CaptureRequest.FLASH_MODE, live.get(CaptureRequest.FLASH_MODE));
            if (controller.flashMode != FlashMode.OPEN) {
                CameraController.captureStill(controller, builder);
                return;
            }
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
            AutoExposureCallback exposure = new AutoExposureCallback(controller, builder, System.currentTimeMillis());
            // The trigger goes once; the repeating preview then reports AE until the callback shoots.
            live.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            controller.captureSession.capture(live.build(), exposure, controller.cameraHandler);
            live.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            controller.captureSession.setRepeatingRequest(live.build(), exposure, controller.cameraHandler);
        } catch (CameraAccessException e) {
            c_2.n(e);
        }
    }

    /**
     * Degrees a picture turns to stand as the phone is held (CameraActivity.modeIndex: 0 upright,
     * 3 at 90°, 2 upside down, 1 at 270°, right side up): with camera, the open camera's picture
     * from its sensor's mounting, the front camera turning the other way; otherwise the picture
     * drawn upright on the screen, which needs no turn in bucket 1, the screen's landscape.
     */
    public int heldOrientation(boolean camera) {
        CameraController controller = cameraController;
        int from = camera ? controller.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) : 90;
        int turn = 90 * getCameraActivity().modeIndex;
        return (camera && controller.isFrontFacing ? from + turn : from + 360 - turn) % 360;
    }

    /** Starts or stops a recording; the callback hears the start (f) and the saved file (g). */
    public void toggleRecording(boolean start, k_2 callback) {
        if (start) {
            startRecording(!getCameraActivity().muted, callback);
        } else {
            stopRecording(false, callback);
        }
    }

    public void startRecording(boolean withAudio, k_2 onStarted) {
        CameraController controller = cameraController;
        // Many-me clips and template cuts are parts of a later whole, kept out of the album.
        ShootingMode mode = controller.shootingMode;
        saveFile = mode == ShootingMode.MANY_ME || mode == ShootingMode.TEMPLATE_SHOOTING
                ? Asserts.createVideoFile(requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES)) : Asserts.createVideoFile();
        boolean timeLapse = controller.shootingMode == ShootingMode.TIME_LAPSE_PHOTOGRAPHY;
        if (timeLapse) {
            TimeLapseFragment fragment = (TimeLapseFragment) getCameraActivity().currentFragment;
            if (!fragment.startRun(controller)) {
                getCameraActivity().resetVideoUi();
                return;
            }
            startTimeLapse(fragment.intervalMillis, onStarted);
            if (!((Camera2GLSurfaceView) binding.g).getRenderer().overlayFilter.isRecording) {
                fragment.updateVisibility(false);
                getCameraActivity().resetVideoUi();
                return;
            }
        } else if (controller.cameraDevice != null) {
            controller.mediaRecorder = controller.prepareRecorder(saveFile, heldOrientation(true));
            controller.createCaptureRequest();
            try {
                controller.mediaRecorder.start();
            } catch (IllegalStateException e) {
                // The recorder could not be prepared: nothing records.
                c_2.n(e);
                getCameraActivity().resetVideoUi();
                return;
            }
        }
        controller.recording = true;
        viewModel.recording = true;
        getCameraActivity().recordingVideo = true;
        if (controller.shootingMode == ShootingMode.HITCHCOCK) {
            startHitchcockZoom(((HitchcockFragment) getCameraActivity().currentFragment).hitchcockType);
        }
        if (onStarted != null && !timeLapse) {
            onStarted.f();
        }
    }

    /**
     * Time-lapse records through the preview's last GL stage: its video encoder takes one frame per
     * interval ms and plays them at the video's frame rate. The encoder's listener tells onStarted
     * of the start (f) and of the saved file (g).
     */
    public void startTimeLapse(long interval, k_2 onStarted) {
        EncoderHolder holder = ((Camera2GLSurfaceView) binding.g).getRenderer().overlayFilter;
        Size size = cameraController.videoResolution.getSize();
        // The preview is drawn upright on the screen: a portrait screen gets a portrait video.
        boolean portrait = holder.outputHeight > holder.outputWidth;
        holder.videoWidth = portrait ? size.getHeight() : size.getWidth();
        holder.videoHeight = portrait ? size.getWidth() : size.getHeight();
        holder.frameRate = cameraController.videoResolution.getFps();
        holder.frameInterval = interval;
        holder.frameCount = 0;
        holder.nextFrameTime = 0;
        holder.cameraContext = new CameraContext(this, onStarted);
        try {
            holder.session.primaryEncoder = Encoder.video(saveFile, holder.videoWidth, holder.videoHeight,
                    holder.frameRate, heldOrientation(false), new VideoEncoderListener(holder));
            holder.isRecording = true;
        } catch (IOException e) {
            c_2.n(e);
        }
    }

    /** Ends the recording; the callback gets the saved file (g) when one was being recorded. */
    public void stopRecording(boolean keepPreview, final k_2 callback) {
        CameraController controller = cameraController;
        boolean wasRecording = controller.recording;
        mainHandler.removeCallbacks(hitchcockZoom);
        if (controller.mediaRecorder != null) {
            try {
                controller.mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any frame was written: there is no video to keep.
                if (wasRecording) {
                    saveFile.delete();
                }
                wasRecording = false;
            }
            controller.mediaRecorder.release();
            controller.mediaRecorder = null;
            controller.startPreview();
        }
        controller.recording = false;
        viewModel.recording = false;
        getCameraActivity().recordingVideo = false;
        EncoderHolder holder = ((Camera2GLSurfaceView) binding.g).getRenderer().overlayFilter;
        if (holder.isRecording) {
            // The encoder is released on the GL thread that feeds it; its listener tells the callback.
            ((Camera2GLSurfaceView) binding.g).queueEvent(new DelayedTask(0, holder));
        } else if (callback != null && wasRecording) {
            final File file = saveFile;
            mainHandler.post(() -> callback.g(file));
        }
    }

    public void updateRecordingState(boolean start, k_2 callback) {
        toggleRecording(start, callback);
    }

    public void setPreviewEnabled(boolean enabled) {
        setPreviewEnabled(enabled, (k_2) null);
    }

    public void setPreviewEnabled(boolean enabled, k_2 callback) {
        if (!enabled) {
            stopRecording(false, callback);
        }
    }

    /** Hitchcock mode shows: the controller records with the dolly zoom while it is active. */
    public void setActive(boolean active) {
        cameraController.shootingMode = active ? ShootingMode.HITCHCOCK : getCameraActivity().shootingMode;
    }

    public void setCapturing(boolean capturing) {
        isCapturing = capturing;
    }

    public void stopCapture() {
        isCapturing = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            ((CustomTextView) binding.c).setVisibility(View.GONE);
        }
    }

    public void cancelCapture() {
        stopCapture();
        panoramicListener = null;
    }

    /** Shows seconds left in the hint text, then presses the shutter again (many-me: takes its shot). */
    public void startCountdown(int seconds) {
        final CustomTextView text = (CustomTextView) binding.c;
        text.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                text.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                text.setVisibility(View.GONE);
                countDownTimer = null;
                if (getCameraActivity().currentFragment instanceof ManyMeFragment) {
                    ((ManyMeFragment) getCameraActivity().currentFragment).takeShot();
                    return;
                }
                getCameraActivity().binding.itemThreeView.callOnClick();
            }
        }.start();
    }

    /** One panorama step: a photo, and once it is saved the listener moves the gimbal on. */
    public void startPanoramic(CountDownListener listener) {
        panoramicListener = listener;
        isCapturing = true;
        takePhoto(file -> {
            if (panoramicListener != null) {
                panoramicListener.onSelected(file);
            }
        });
    }

    /** Hitchcock's zoom moves by this much every HITCHCOCK_ZOOM_INTERVAL ms of the recording. */
    public static final float HITCHCOCK_ZOOM_STEP = 0.05f;
    public static final long HITCHCOCK_ZOOM_INTERVAL = 100;
    public Runnable hitchcockZoom;

    /**
     * The dolly zoom of a Hitchcock recording: FAR runs from the camera's maximum back to 1x, NEAR (or
     * no pick) from 1x to the maximum, one step at a time; it holds at the end until the recording stops.
     */
    public void startHitchcockZoom(HitchcockType type) {
        final float end = type == HitchcockType.FAR ? 1.0f : cameraController.maxZoom;
        final float step = type == HitchcockType.FAR ? -HITCHCOCK_ZOOM_STEP : HITCHCOCK_ZOOM_STEP;
        hitchcockZoom = new Runnable() {
            float zoom = type == HitchcockType.FAR ? cameraController.maxZoom : 1.0f;

            @Override
            public void run() {
                cameraController.setZoom(zoom);
                if (zoom != end) {
                    zoom = step > 0 ? Math.min(end, zoom + step) : Math.max(end, zoom + step);
                    mainHandler.postDelayed(this, HITCHCOCK_ZOOM_INTERVAL);
                }
            }
        };
        hitchcockZoom.run();
    }

    /** UiTask 11: FAR starts away from 1x, so its zoom waits at the camera's maximum; the shutter records. */
    public void startHitchcock(HitchcockType type) {
        cameraController.shootingMode = ShootingMode.HITCHCOCK;
        cameraController.setZoom(type == HitchcockType.FAR ? cameraController.maxZoom : 1.0f);
    }

    /** A tracker result (SwitchRunnable 25 and 26): the target's box, when one was found, is followed. */
    public void onFramesReady(List<?> frames, double rate) {
        trackingState = frames.isEmpty() ? 0 : 1;
        if (!frames.isEmpty() && trackThread != null) {
            trackThread.follow((int[]) frames.get(0), rate);
        }
    }

    /** The tracker thread, with an ImageReader of preview frames that the session opened next feeds. */
    public void startTracker() {
        if (trackThread == null) {
            trackThread = new TrackThread(this);
            trackHandler = new TrackHandler();
            trackHandler.handler = trackThread.handler;
            cameraController.frameReader = trackThread.reader;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (cameraController != null) {
            cameraController.closeCamera();
        }
        if (trackThread != null) {
            cameraController.frameReader = null;
            trackThread.end();
            trackThread = null;
            trackHandler = null;
        }
    }
}
