package app.events;

import android.view.View;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.g0_2;
import android.view.Surface;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.h_2;
import androidx.fragment.app.k_2;

import app.camera2.BaseShootingFragment;
import app.camera2.CameraTemplateFragment;
import app.dialog.ConnectLoadingDialog;
import app.ui.PanoramaDialog;
import app.dialog.FeedbackCommitDialog;
import app.dialog.ModeSelectDialog;

import audio.AudioListener;

import cache.CacheEntry;
import cache.CacheMap;

import callbacks.ValueListener;

import app.cast.parcel.Asserts;

import com.airbnb.lottie.LottieAnimationView;
import com.data.convert.model.GimbalAngle;
import com.data.convert.model.GimbalState;
import com.data.convert.model.Mode;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.activity.SearchActivity;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.utils.FileSavedListener;
import com.norrotro.honji.utils.GimbalCommandSender;
import com.norrotro.honji.utils.MarkerInterface;

import common.Logger;
import common.PlayerSource;
import common.Util;

import androidx.core.content.res.ResourcesCompat;

import frames.FrameListener;

import handlers.HandlerHolder;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import loader.LoaderHolder;
import loader.LoaderTask;


import media.Period;
import media.ResultReference;
import media.TimelineSnapshot;
import media.VideoSize;

import player.audio.MediaPeriodInfo;
import player.audio.PlaybackController;
import player.audio.PlaybackException;
import player.audio.PlaybackUpdate;
import player.audio.PlayerEngine;
import player.audio.PlayerListenerHolder;
import player.audio.PlayerMessage;
import player.audio.PlaylistTimeline;
import player.audio.TrackHolder;

import session.MediaRequest;
import session.SessionController;
import session.SessionStore;

import source.MediaItemRef;
import source.SeekController;

import surface.SurfaceHolderHandler;

import timing.TimeWrapper;
import timing.UnsetTime;

import tracks.TrackUpdater;

import ui.binding.ConnectBinding;
import ui.binding.MainLayoutBinding;

import video.VideoListener;

/**
 * A single Runnable that carries one of many deferred actions. The kind value fixes which types
 * target and payload must have. A mismatch is only detected when run() casts them, as a
 * ClassCastException.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SwitchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Runs the deferred action selected by kind on target with payload.
    @Override
    public final void run() {
        boolean playWhenReady;
        long contentPositionUs;
        int sdkInt;
        int frameCount;
        switch (this.kind) {
            case 0:
                TaskQueue taskQueue = (TaskQueue) this.target;
                Runnable block = (Runnable) this.payload;
                // The finally block runs scheduleNext even when the block throws. The return
                // inside try does not skip it.
                try {
                    block.run();
                    return;
                } finally {
                    taskQueue.scheduleNext();
                }
            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.payload);
                return;
            case 2:
                PlayerSource playerSource = (PlayerSource) this.target;
                ((ValueListener) this.payload).onValue(playerSource.getSourceUri());
                return;
            case 3:
                PlaybackController controller = (PlaybackController) this.target;
                PlaybackUpdate playbackInfoUpdate = (PlaybackUpdate) this.payload;
                // Updates arrive in batches. Only the one that brings pendingOps back to zero
                // publishes state. Discontinuities from earlier batches are kept in lastPosition
                // and pendingSeek until then.
                controller.pendingOps -= playbackInfoUpdate.opsDelta;
                if (playbackInfoUpdate.discontinuity) {
                    controller.lastPosition = playbackInfoUpdate.discontinuityPos;
                    controller.pendingSeek = true;
                }
                if (controller.pendingOps == 0) {
                    TimelineSnapshot newTimeline = playbackInfoUpdate.periodInfo.timeline;
                    // When the timeline turns empty, the remembered window is reset to index -1
                    // and position 0.
                    if (!controller.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                        controller.lastWindowIndex = -1;
                        controller.lastWindowPosition = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        PlaylistTimeline playlistTimeline = (PlaylistTimeline) newTimeline;
                        List timelines = Arrays.asList(playlistTimeline.timelines);
                        // Every track holder needs exactly one child timeline, matched by
                        // position. Any other count fails the state check before anything is
                        // assigned.
                        Asserts.checkState(timelines.size() == controller.trackHolders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((TrackHolder) controller.trackHolders.get(i)).timeline = (TimelineSnapshot) timelines.get(i);
                        }
                    }
                    if (controller.pendingSeek) {
                        // This flag is true when the period or its start position differs from the
                        // current playback state.
                        playWhenReady = !playbackInfoUpdate.periodInfo.periodId.equals(controller.playbackState.periodId) || playbackInfoUpdate.periodInfo.startPositionUs != controller.playbackState.positionUs;
                        // -9223372036854775807 is one above Long.MIN_VALUE and serves as the
                        // unset-time marker, the same value checked in kind 10.
                        contentPositionUs = -9223372036854775807L;
                        if (playWhenReady) {
                            // For an empty timeline or an ad period, the start position is used as
                            // is. Otherwise the period's position in its window is added to it.
                            if (newTimeline.isEmpty() || playbackInfoUpdate.periodInfo.periodId.isAd()) {
                                contentPositionUs = playbackInfoUpdate.periodInfo.startPositionUs;
                            } else {
                                MediaPeriodInfo periodInfo = playbackInfoUpdate.periodInfo;
                                MediaItemRef mediaItemRef = periodInfo.periodId;
                                long startPositionUs = periodInfo.startPositionUs;
                                Object periodUid = mediaItemRef.value;
                                Period period = controller.period;
                                newTimeline.getPeriod(periodUid, period);
                                contentPositionUs = startPositionUs + period.positionInWindowUs;
                            }
                        }
                    } else {
                        playWhenReady = false;
                        contentPositionUs = -9223372036854775807L;
                    }
                    // pendingSeek is cleared before updatePlayback, so a discontinuity is reported
                    // once.
                    controller.pendingSeek = false;
                    controller.updatePlayback(playbackInfoUpdate.periodInfo, 1, playWhenReady, controller.lastPosition, contentPositionUs, -1, false);
                }
                return;
            case 4:
                PlayerEngine engine = (PlayerEngine) this.target;
                PlayerMessage message = (PlayerMessage) this.payload;
                int version = PlayerEngine.VERSION;
                engine.getClass();
                try {
                    // The empty synchronized block only acquires and releases the message's
                    // monitor before delivery.
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.messageType, message.messagePayload);
                        return;
                    } finally {
                        message.markDelivered(true);
                    }
                } catch (PlaybackException e) {
                    // The PlaybackException is logged, then rethrown unchecked, because run()
                    // cannot throw checked exceptions.
                    Logger.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 5:
                HandlerHolder audioHandler = (HandlerHolder) this.target;
                String audioDecoderName = (String) this.payload;
                sdkInt = Util.sdkInt;
                ((AudioListener) audioHandler.listener).onAudioDecoderReleased(audioDecoderName);
                return;
            case 6:
                LoaderTask loaderTask = (LoaderTask) this.target;
                ResultReference win = (ResultReference) this.payload;
                LoaderHolder loaderHolder = loaderTask.loaderHolder;
                // A load restarts only while the holder has active loaders and the task is not
                // cancelled. Otherwise the result is dropped.
                if (loaderHolder.activeCount != 0 && !loaderTask.cancelled) {
                    Looper looper = loaderHolder.looper;
                    looper.getClass();
                    // The future is stored on the task before the task is added to pendingTasks.
                    loaderTask.future = loaderHolder.load(looper, loaderTask.id, win, false);
                    loaderHolder.pendingTasks.add(loaderTask);
                    return;
                }
                return;
            case 7:
                SessionController sessionController = (SessionController) this.target;
                MediaRequest request = (MediaRequest) this.payload;
                g0_2 sessionHolder = sessionController.sessionHolder;
                Uri uri = request.uri;
                ((CacheEntry) ((CacheMap) ((SessionStore) sessionHolder.b).cacheMap).entries.get(uri)).invalidate(true);
                return;
            case 8:
                CacheEntry cacheEntry = (CacheEntry) this.target;
                Uri entryUri = (Uri) this.payload;
                // The expired flag is cleared before loading, so the load starts from a
                // non-expired state.
                cacheEntry.regionsExpired = false;
                cacheEntry.load(entryUri);
                return;
            case 9:
                TrackUpdater.update((TrackUpdater) this.target, (List) this.payload);
                return;
            case 10:
                SeekController seekController = (SeekController) this.target;
                TimeWrapper timeWrapper = (TimeWrapper) this.payload;
                // The wrapper is taken as pending time only when no seek request is outstanding.
                // Otherwise an unset time is stored.
                seekController.pendingTime = seekController.seekRequest == null ? timeWrapper : new UnsetTime(-9223372036854775807L);
                seekController.durationUs = timeWrapper.getDurationUs();
                // Duration counts as unknown only when not seeking and the wrapper reports the
                // unset marker.
                seekController.durationUnknown = !seekController.seeking && timeWrapper.getDurationUs() == -9223372036854775807L;
                seekController.seekState = seekController.durationUnknown ? 7 : 1;
                // An attached controller notifies its listener directly. Otherwise it recomputes
                // its own state.
                if (seekController.attached) {
                    seekController.listener.onTimeChanged(seekController.durationUs, timeWrapper.isLive(), seekController.durationUnknown);
                    return;
                } else {
                    seekController.updateState();
                    return;
                }
            case 11:
                HandlerHolder codecErrorHandler = (HandlerHolder) this.target;
                Exception decoderException = (Exception) this.payload;
                sdkInt = Util.sdkInt;
                ((VideoListener) codecErrorHandler.listener).onVideoCodecError(decoderException);
                return;
            case 12:
                HandlerHolder videoSizeHandler = (HandlerHolder) this.target;
                VideoSize cea608CaptionView = (VideoSize) this.payload;
                sdkInt = Util.sdkInt;
                ((VideoListener) videoSizeHandler.listener).onVideoSizeChanged(cea608CaptionView);
                return;
            case 13:
                HandlerHolder videoDecoderHandler = (HandlerHolder) this.target;
                String videoDecoderName = (String) this.payload;
                sdkInt = Util.sdkInt;
                ((VideoListener) videoDecoderHandler.listener).onVideoDecoderReleased(videoDecoderName);
                return;
            case 14:
                SurfaceHolderHandler surfaceHandler = (SurfaceHolderHandler) this.target;
                SurfaceTexture cea608CaptionLayout = (SurfaceTexture) this.payload;
                SurfaceTexture oldTexture = surfaceHandler.texture;
                Surface oldSurface = surfaceHandler.surface;
                // The new surface is installed on every player before the old texture and surface
                // are released. This way no player is left pointing at a released surface.
                Surface newSurface = new Surface(cea608CaptionLayout);
                surfaceHandler.texture = cea608CaptionLayout;
                surfaceHandler.surface = newSurface;
                // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed
                // meanwhile do not disturb the loop.
                for (PlayerListenerHolder holder : (CopyOnWriteArrayList<PlayerListenerHolder>) surfaceHandler.listeners) {
                    holder.player.setVideoSurface(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            // Kinds 15 to 17 (library roles) wait in pending/ as SwitchRunnableLibraryKinds.
            case 15: case 16: case 17:
                return;
            case 18:
                SearchActivity searchActivity = (SearchActivity) this.target;
                BluetoothDevice device = (BluetoothDevice) this.payload;
                x_2.j(searchActivity, "this$0");
                ConnectLoadingDialog loadingDialog = searchActivity.getLoadingDialog();
                // The device name must be non-null here.
                String deviceName = device.getName().toString();
                // The dialog's title update is posted to its own handler as kind 20, not applied
                // inline.
                loadingDialog.mainHandler.post(new SwitchRunnable(loadingDialog, 20, deviceName));
                // The loading dialog cannot be dismissed by back or by an outside touch while
                // connecting.
                searchActivity.getLoadingDialog().setCancelable(false);
                searchActivity.getLoadingDialog().setCanceledOnTouchOutside(false);
                searchActivity.getLoadingDialog().show();
                return;
            case 19:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                GimbalState state = (GimbalState) this.payload;
                x_2.j(cameraActivity, "this$0");
                x_2.j(state, "$state");
                MainLayoutBinding mainLayoutBinding = cameraActivity.binding;
                // The binding must be set before this runs. Otherwise the failure helper is called
                // and the branch throws.
                if (mainLayoutBinding == null) {
                    x_2.f0("binding");
                    throw null;
                }
                Mode mode = state.mode;
                int modeIndex = cameraActivity.modeIndex;
                // The mode dialog is created lazily, once, with the application context, and then
                // shared.
                if (ModeSelectDialog.instance == null) {
                    ModeSelectDialog.instance = new ModeSelectDialog(y_2.a.getApplicationContext(), 2);
                }
                ModeSelectDialog instance = ModeSelectDialog.instance;
                instance.getClass();
                // Only these four modes change the text and animation. Any other mode keeps what
                // was shown last.
                if (mode == Mode.PAN_FOLLOW) {
                    PanoramaDialog modeBinding = (PanoramaDialog) instance.binding;
                    ((TextView) modeBinding.owner).setText(x_2.D(R.string.半跟随模式));
                    ((LottieAnimationView) modeBinding.binding).setAnimation(R.raw.anim_mode_pf);
                    ((LottieAnimationView) modeBinding.binding).playAnimation();
                } else if (mode == Mode.ALL_FOLLOW) {
                    PanoramaDialog modeBinding = (PanoramaDialog) instance.binding;
                    ((TextView) modeBinding.owner).setText(x_2.D(R.string.全跟随模式));
                    ((LottieAnimationView) modeBinding.binding).setAnimation(R.raw.anim_mode_af);
                    ((LottieAnimationView) modeBinding.binding).playAnimation();
                } else if (mode == Mode.ALL_LOCK) {
                    PanoramaDialog modeBinding = (PanoramaDialog) instance.binding;
                    ((TextView) modeBinding.owner).setText(x_2.D(R.string.全锁定模式));
                    ((LottieAnimationView) modeBinding.binding).setAnimation(R.raw.anim_mode_al);
                    ((LottieAnimationView) modeBinding.binding).playAnimation();
                } else if (mode == Mode.FPV) {
                    PanoramaDialog modeBinding = (PanoramaDialog) instance.binding;
                    ((TextView) modeBinding.owner).setText(x_2.D(R.string.FPV模式));
                    ((LottieAnimationView) modeBinding.binding).setAnimation(R.raw.anim_mode_fv);
                    ((LottieAnimationView) modeBinding.binding).playAnimation();
                }
                // If the dialog is already animating, only its pending callbacks are removed, and
                // the rotation and entry animation are not repeated. Either way, the delayed task
                // below is posted again, 3000 ms from now.
                if (instance.isAnimating()) {
                    ((Handler) instance.handler).removeCallbacksAndMessages(null);
                } else {
                    instance.orientation = modeIndex;
                    PanoramaDialog modeBinding = (PanoramaDialog) instance.binding;
                    modeBinding.getFrameLayout().setRotation(x_2.B(modeIndex));
                    instance.updateLayout(mainLayoutBinding.rootLayout, modeIndex);
                    // Scales from 20% to full size around the view's center, since pivot type 1 is
                    // relative to self, over 200 ms.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scaleAnimation.setDuration(200);
                    modeBinding.getFrameLayout().startAnimation(scaleAnimation);
                }
                ((Handler) instance.handler).postDelayed(new h_2(29, instance), 3000);
                return;
            case 20:
                ConnectLoadingDialog connectDialog = (ConnectLoadingDialog) this.target;
                String title = (String) this.payload;
                ConnectBinding connectBinding = connectDialog.binding;
                // While connecting, the progress is shown and the error and action views are hidden.
                connectBinding.progressView.setVisibility(View.VISIBLE);
                connectBinding.errorView.setVisibility(View.GONE);
                connectBinding.titleView.setText(title);
                connectBinding.statusView.setText(R.string.正在连接);
                connectBinding.actionView.setVisibility(View.GONE);
                return;
            case 21:
                FeedbackCommitDialog feedbackDialog = (FeedbackCommitDialog) this.target;
                String errorMessage = (String) this.payload;
                ConnectBinding feedbackBinding = feedbackDialog.binding;
                // This is the reverse of the connecting layout. The progress is hidden and the
                // error, action and status views are shown, with the message in status.
                feedbackBinding.progressView.setVisibility(View.GONE);
                feedbackBinding.errorView.setVisibility(View.VISIBLE);
                feedbackBinding.actionView.setVisibility(View.VISIBLE);
                feedbackBinding.titleView.setText(R.string.提交失败);
                feedbackBinding.statusView.setVisibility(View.VISIBLE);
                feedbackBinding.statusView.setText(errorMessage);
                return;
            case 22:
                MarkerInterface markerInterface = (MarkerInterface) this.target;
                CameraFragment cameraFragment = (CameraFragment) this.payload;
                x_2.j(cameraFragment, "this$0");
                // A null marker makes this a no-op.
                if (markerInterface == null) {
                    return;
                }
                File file = cameraFragment.saveFile;
                // saveFile must be set by now. Otherwise the failure helper is called and the
                // branch throws.
                if (file != null) {
                    ((k_2) markerInterface).g(file);
                    return;
                } else {
                    x_2.f0("saveFile");
                    throw null;
                }
            case 23:
                BaseShootingFragment templateFragment = (CameraTemplateFragment) this.target;
                int[] angle = (int[]) this.payload;
                x_2.j(templateFragment, "this$0");
                GimbalAngle oldAngle = templateFragment.getCameraActivity().gimbalAngle;
                // The array must hold at least six entries. Index 0 is not read here.
                int duration = angle[1];
                int yaw = angle[2];
                int pitch = angle[3];
                int roll = angle[4];
                int angleMode = angle[5];
                // Polynomial corrections of yaw and roll depending on pitch
                if (pitch != 0) {
                    // Example with pitch 10: -4e-05*1000 - 0.0015*100 - 2.743 - 0.5556 = -3.4886.
                    // The int cast truncates toward zero, so yaw changes by -3. A pitch of 0 skips
                    // the correction, so the constant term is never applied alone.
                    double pitchValue = pitch;
                    yaw += (int) (pitchValue * -4e-05 * pitchValue * pitchValue - 0.0015 * pitchValue * pitchValue - pitchValue * 0.2743 - 0.5556);
                }
                if (pitch != 0 && angleMode == 1) {
                    // The roll correction applies only in angle mode 1. Example with pitch 10:
                    // -0.04 - 0.31 - 2.44 - 0.9561 = -3.7461, which truncates to -3.
                    double pitchValue = pitch;
                    roll += (int) (-4e-05 * pitchValue * pitchValue * pitchValue - 0.0031 * pitchValue * pitchValue - pitchValue * 0.244 - 0.9561);
                }
                // Deltas are taken after the corrections, against the angle the camera activity
                // last stored.
                int pitchDelta = Math.abs(pitch - oldAngle.pitch);
                int rollDelta = Math.abs(roll - oldAngle.roll);
                int yawDelta = Math.abs(yaw - oldAngle.yaw);
                GimbalAngle newAngle = new GimbalAngle();
                // Speed is the largest axis delta times 100 per second of duration, where duration
                // is in milliseconds. Example: a delta of 30 over 1500 ms gives 3000 / 1.5 = 2000.
                // A duration of 0 divides by float zero, and the infinite result casts to
                // Integer.MAX_VALUE.
                newAngle.speed = (int) ((Math.max(yawDelta, Math.max(pitchDelta, rollDelta)) * 100) / (duration / 1000.0f));
                newAngle.yaw = yaw;
                newAngle.pitch = pitch;
                newAngle.roll = roll;
                newAngle.mode = angleMode;
                GimbalCommandSender gimbalCommandSender = GimbalCommandSender.getInstance();
                gimbalCommandSender.getClass();
                GimbalCommandSender.sendAngle(newAngle);
                return;
            case 24:
                ChoiceDialog dialog = (ChoiceDialog) this.target;
                CameraTemplateFragment previewFragment = (CameraTemplateFragment) this.payload;
                x_2.j(dialog, "$progressDialog");
                x_2.j(previewFragment, "this$0");
                ((PopupWindow) dialog.popupWindow).dismiss();
                previewFragment.setPreviewVideo(true, previewFragment.videoFile);
                return;
            case 25:
                FrameListener frameListener = (FrameListener) this.target;
                List frames = (List) this.payload;
                frameCount = FrameListener.FRAME_COUNT;
                x_2.j(frameListener, "this$0");
                double rate = frameListener.rate;
                ((CameraFragment) frameListener.owner).onFramesReady(frames, rate);
                return;
            // This branch does the same as kind 25.
            case 26:
                FrameListener rgbaFrameListener = (FrameListener) this.target;
                List framesRgba = (List) this.payload;
                frameCount = FrameListener.FRAME_COUNT;
                x_2.j(rgbaFrameListener, "this$0");
                double rgbaRate = rgbaFrameListener.rate;
                ((CameraFragment) rgbaFrameListener.owner).onFramesReady(framesRgba, rgbaRate);
                return;
            // Any kind outside 0..26 is treated as a saved-file notification.
            default:
                ((FileSavedListener) this.target).onFileSaved((File) this.payload);
                return;
        }
    }
}
