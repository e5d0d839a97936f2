/*
 * Runs a multi-position capture screen in which the camera head is turned to a series of positions
 * and a photo or a timed video clip is taken at each one. onCreateView builds the binding.
 * onViewCreated then resets the head angle, opens the shooting-mode dialog and sets the label
 * text. For each position, applyShotYaw or applyPitchOffset sends one head command and posts
 * UiTask 12 on the lazily created main-thread handler. takeShot then takes a photo or starts a
 * recording with a countdown. The size of capturedList picks the current position throughout.
 * stopShooting, which onPause also calls, resets the head, stops capture and the timer, clears the
 * list and drops every pending handler task.
 */
package app.camera2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import appcompat.CameraBinding;

import app.dialog.ShootModeDialog;
import app.listeners.UiTask;
import app.dialog.SpinnerPopup;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.ConstraintSetBuilder;
import app.ui.PanoramaDialog;
import androidx.viewbinding.ViewBindings;

import com.data.convert.model.GimbalAngle;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ManyMeCountDownTime;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.utils.GimbalCommandSender;
import com.norrotro.honji.view.CustomCountDownView;
import com.norrotro.honji.view.CustomImageButton;

import java.util.ArrayList;

/**
 * State is held in public fields, and `this` is passed to the listener, callback and timer objects
 * built below, so those objects can reach the same fields.
 */
public final class ManyMeFragment extends BaseShootingFragment {
    /**
     * True when the mode index or rotation is 1 or 3. updateZoneImage reads it to choose the
     * background image and, in video mode, whether the hint is shown and item three is enabled.
     */
    public boolean isHorizontal;
    public boolean isListening;
    public boolean isRecording;
    /**
     * stopShooting clears this before calling applyOffsetForCount. That method sends a command for
     * index 0 only when this flag is true.
     */
    public boolean pendingReset;
    /**
     * While true, onBackPressed consumes every back press before any popup check.
     */
    public boolean isBackBlocked;
    public boolean allShotsTaken;
    public ShootingType shootingType = ShootingType._Video;
    public String labelText;
    /**
     * Used both as the number of photo positions (3, 4 or 5 select a layout in the switches) and
     * as the clip length in seconds in takeShot. With the initial 5 the clip runs 5000 ms.
     */
    public int shotCount;
    public final int defaultCount;

    public static final int INITIAL_STATE = 0;

    /**
     * Its size is the index of the current position in applyShotYaw, applyPitchOffset and
     * applyOffsetForCount. An empty list therefore means the first position.
     */
    public final ArrayList capturedList = new ArrayList();
    /**
     * A value of 1 or 3 selects the wider steps: 20 instead of 17, 40 instead of 30, and 15
     * instead of 12.
     */
    public int orientation = 1;
    /**
     * The handler is created on the first getHandler call. stopShooting removes all of its pending
     * callbacks and messages.
     */
    public final Lazy<Object> handlerHolder = LazyKt.lazy(LazyProvider.MAIN_HANDLER);
    public PanoramaDialog hintPopup;
    public SpinnerPopup alertDialog;
    public PanoramaDialog extraPopup;
    public ShootModeDialog shootingPopup;
    /**
     * Set by takeShot for video and cancelled and nulled by stopShooting. A null value means no
     * clip countdown is running.
     */
    public CountDownTimer countDownTimer;
    public ManyMeCountDownTime countDownTime;
    public final String[] countOptions = {"3", "4", "5"};
    public final String[] timeOptions = {"5", "10", "15"};
    /**
     * The same instance goes to startRecording in takeShot and to setPreviewEnabled in
     * stopShooting, so both calls see one listener.
     */
    public final androidx.fragment.app.k_2 stopListener = new androidx.fragment.app.k_2(1, this);

     {
        this.shotCount = 5;  // 默认拍摄数量
        this.defaultCount = 3;
    }

    
    /**
     * Builds an angle that sets only speed 5000 and mode 15, leaving the other fields at their
     * defaults. It runs on view creation, on unhide and on stop, each time only when the device is
     * not one-PTZ.
     */
    public static final void setDefaultGimbalAngle() {
        GimbalAngle gimbalAngle = new GimbalAngle();
        gimbalAngle.speed = 5000;
        gimbalAngle.mode = 15;
        // The instance lookup result is discarded. The angle is sent through the static method.
        GimbalCommandSender.getInstance().getClass();
        GimbalCommandSender.sendAngle(gimbalAngle);
    }

    public ManyMeFragment() {
        // Passes the same video type that the shootingType field starts with.
        super(ShootingType._Video);
    }

    @Override
    public final void onViewCreated( View  view,  Bundle  savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One-PTZ devices skip the reset here. In stopShooting they instead get a speed command
        // through applyOffsetForCount.
        if (!MyApplication.deviceType.isOnePTZ()) {
            setDefaultGimbalAngle();
        }
        // Uses the same 1-or-3 rule as setRotation, so the background matches whichever source
        // last set the value.
        this.isHorizontal = getCameraActivity().modeIndex == 1 || getCameraActivity().modeIndex == 3;
        this.updateZoneImage();
        TextView var10000 = (TextView) this.binding.panoramicHintText;
        
        // The two resource strings are joined with a newline. updateZoneImage shows this view only
        // in video mode while horizontal.
        var10000.setText(x_2.D(R.string.横屏不支持视频分身) + "\n" + x_2.D(R.string.手机切换至竖屏));

        // A new dialog is built on every view creation. Its mode is set before showAt, so it opens
        // on the current shooting type.
        ShootModeDialog var6 = new ShootModeDialog(this.requireContext());
        
        this.shootingPopup = var6;
        ShootModeDialog var10001 = this.shootingPopup;
        if (var10001 != null) {
            var10001.setOnDismissListener(new DismissListener(this, 0));
        }

        ShootModeDialog var7 = this.shootingPopup;
        if (var7 != null) {
            var7.selectedMode = this.shootingType;
        }

         var7 = this.shootingPopup;
        if (var7 != null) {
            var7.showAt(this.binding.getRoot(), this.getCameraActivity().modeIndex);
        }

        // Read from the activity's setup bean each time the view is created.
        ManyMeCountDownTime setupTime = this.getCameraActivity().getSetupBean().getCountDownTime();

        
        this.countDownTime = setupTime;
        String hintText;
        // labelText keeps only the prefix. The visible label adds a literal suffix: " 5 s" for
        // video and "  3" otherwise.
        if (this.shootingType == ShootingType._Video) {
            
            hintText = x_2.D(R.string.设置时间);
            this.labelText = hintText;
            ((TextView) this.binding.attentionText).setText(hintText + " 5 s");
        } else {
             
            hintText = x_2.D(R.string.分身数量);
            this.labelText = hintText;
            ( (TextView) this.binding.attentionText).setText(hintText + "  3");
        }

         ( (TextView) this.binding.attentionText).setOnClickListener(new ClickListener(this, 0));
         ( (ImageButton) this.binding.helpButton).setOnClickListener(new ClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stopping here keeps capture, the clip timer and posted tasks from running on after the
        // fragment pauses.
        this.stopShooting();
    }

    @Override
    public final boolean onBackPressed() {
        // Returns true when the back press is consumed: while blocked, or when it closes a showing
        // hint popup. Returning false lets the caller handle the press.
        if (this.isBackBlocked) {
            return true;
        } else {
            PanoramaDialog var10000 = this.hintPopup;
            if (var10000 != null && ((PopupWindow) var10000.target).isShowing()) {
                PanoramaDialog var1 = this.hintPopup;
                if (var1 != null) {
                    var1.dismissPopup();
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding uses GONE, which releases layout space. setLabelsVisible(false) uses INVISIBLE,
        // which keeps it.
        if (hidden) {
             ((TextView) this.binding.attentionText).setVisibility(View.GONE);
             ((TextView) this.binding.numberText).setVisibility(View.GONE);
        } else {
             ((TextView) this.binding.attentionText).setVisibility(View.VISIBLE);
             ((TextView) this.binding.numberText).setVisibility(View.VISIBLE);
             ((TextView) this.binding.numberText).setText(this.getString(R.string.分身数量_hint));
            // Showing the fragment again resets the number text to its hint and, on non-one-PTZ
            // devices, sends the default angle again.
            if (!MyApplication.deviceType.isOnePTZ()) {
                setDefaultGimbalAngle();
            }
        }
    }

    @Override
    public final void setRotation(int orientation) {
        this.currentRotation = orientation;
        // The help button is in this array, but the constraint rules below do not reposition it.
        View[] var2 = new View[]{(View)((TextView) this.binding.numberText), (View)((TextView) this.binding.attentionText), (View)((ImageButton) this.binding.helpButton), (View)((TextView) this.binding.panoramicHintText), (View)((CustomCountDownView) this.binding.countDownView)};
        x_2.Y(orientation, var2);
        // Recomputed from the new rotation so that updateZoneImage swaps the background and video
        // hint state right away.
        this.isHorizontal = orientation == 1 || orientation == 3;
        this.updateZoneImage();
        // The mode popup is rotated only while showing, and the hint and extra popups are re-laid
        // out whenever they exist. The alert popup is dismissed instead of rotated.
        ShootModeDialog var10000 = this.shootingPopup;
        if (var10000 != null && var10000.isShowing()) {
            var10000.setRotation(orientation);
        }


        PanoramaDialog  var10001 = this.hintPopup;
        if (var10001 != null) {
            var10001.applyLayout(orientation);
        }

        SpinnerPopup var5 = this.alertDialog;
        if (var5 != null && var5.popup.isShowing()) {
            var5.popup.dismiss();
        }

         var10001 = this.extraPopup;
        if (var10001 != null) {
            var10001.applyLayout(orientation);
        }

        // Cloning from the current root keeps every other view's constraints. Each repositioned
        // view has its sides 3, 4, 6 and 7 cleared first, so no connection from the previous
        // rotation survives into the new one.
        ConstraintSetBuilder var6 = new ConstraintSetBuilder();
        var6.clone((ConstraintLayout) ((CameraBinding) this.binding).getRoot());
        var6.clear(((TextView) this.binding.numberText).getId(), 6);
        var6.clear(((TextView) this.binding.numberText).getId(), 3);
        var6.clear(((TextView) this.binding.numberText).getId(), 7);
        
        var6.clear(((TextView) this.binding.numberText).getId(), 4);
        byte var3;
        int var14;
        // Java matches case labels regardless of order, so this default, though written in the
        // middle, covers 1, 2 and any value other than 0 and 3.
        switch(orientation) {
            case 0:
                var6.connect(((TextView) this.binding.numberText).getId(), 3, 0, 3);
                var6.connect(((TextView) this.binding.numberText).getId(), 4, 0, 4);
                var14 = ((TextView) this.binding.numberText).getId();
                var3 = 7;
                var6.connectWithMargin(var14, var3, 7, (int)x_2.p(0.0F));
                break;
            default:

                var6.connect(((TextView) this.binding.numberText).getId(), 6, 0, 6);
                var6.connect(((TextView) this.binding.numberText).getId(), 7, 0, 7);
                var6.connect(((TextView) this.binding.numberText).getId(), 4, 0, 4);
                 var6.setMargin(((TextView) this.binding.numberText).getId(), 4, (int)x_2.p(16.0F));
                break;
            case 3:
                var6.connect(((TextView) this.binding.numberText).getId(), 6, 0, 6);
                var6.connect(((TextView) this.binding.numberText).getId(), 7, 0, 7);
                var6.connect(((TextView) this.binding.numberText).getId(), 3, 0, 3);
                var6.setMargin(((TextView) this.binding.numberText).getId(), 3, (int)x_2.p(16.0F));
        }

        
        var6.clear(((TextView) this.binding.attentionText).getId(), 6);
        var6.clear(((TextView) this.binding.attentionText).getId(), 3);
        var6.clear(((TextView) this.binding.attentionText).getId(), 7);
        var6.clear(((TextView) this.binding.attentionText).getId(), 4);
        switch(orientation) {
            case 0:
                var6.connect(((TextView) this.binding.attentionText).getId(), 3, 0, 3);
                var6.connect(((TextView) this.binding.attentionText).getId(), 4, 0, 4);
                var14 = ((TextView) this.binding.attentionText).getId();
                var3 = 6;
                // In rotation 0 the attention text gets a negative margin on side 6, unlike the
                // positive margins used in the other branches.
                var6.connectWithMargin(var14, var3, 6, -((int)x_2.p(35.0F)));
                break;
            default:
                var6.connect(((TextView) this.binding.attentionText).getId(), 6, 0, 6);
                var6.connect(((TextView) this.binding.attentionText).getId(), 7, 0, 7);
                var6.connect(((TextView) this.binding.attentionText).getId(), 3, 0, 3);
                var6.setMargin(((TextView) this.binding.attentionText).getId(), 3, (int)x_2.p(16.0F));
            break;
            case 3:
                var6.connect(((TextView) this.binding.attentionText).getId(), 6, 0, 6);
                var6.connect(((TextView) this.binding.attentionText).getId(), 7, 0, 7);
                var6.connect(((TextView) this.binding.attentionText).getId(), 4, 0, 4);
                var6.setMargin(((TextView) this.binding.attentionText).getId(), 4, (int)x_2.p(16.0F));
                break;
        }

        var6.clear(((TextView) this.binding.panoramicHintText).getId(), 6);
        var6.clear(((TextView) this.binding.panoramicHintText).getId(), 3);
        var6.clear(((TextView) this.binding.panoramicHintText).getId(), 7);
        var6.clear(((TextView) this.binding.panoramicHintText).getId(), 4);

                // Every branch connects the same four sides of the hint to 0, in a different
                // order, so the hint ends up with the same constraints in every rotation.
                switch(orientation) {
                    case 0:
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 3, 0, 3);
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 4, 0, 4);
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 6, 0, 6);
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 7, 0, 7);
                        break;
                    default:
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 6, 0, 6);
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 7, 0, 7);
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 3, 0, 3);
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 4, 0, 4);
                        break;
                    case 3:
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 6, 0, 6);
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 7, 0, 7);
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 4, 0, 4);
                        var6.connect(((TextView) this.binding.panoramicHintText).getId(), 3, 0, 3);
                        break;
                }

        var6.clear(((CustomCountDownView) this.binding.countDownView).getId(), 6);
        var6.clear(((CustomCountDownView) this.binding.countDownView).getId(), 3);
        var6.clear(((CustomCountDownView) this.binding.countDownView).getId(), 7);
        var6.clear(((CustomCountDownView) this.binding.countDownView).getId(), 4);
        // Rotation 0 anchors the countdown view with margins on sides 4 and 6. The other rotations
        // connect the same two sides to 0 without margins.
        switch(orientation) {
            case 0:
                var6.connectWithMargin(((CustomCountDownView) this.binding.countDownView).getId(), 4, 4, (int)x_2.p(20.0F));
                var6.connectWithMargin(((CustomCountDownView) this.binding.countDownView).getId(), 6, 6, (int)x_2.p(25.0F));
                break;
            default:
                var6.connect(((CustomCountDownView) this.binding.countDownView).getId(), 6, 0, 6);
                var6.connect(((CustomCountDownView) this.binding.countDownView).getId(), 4, 0, 4);
                break;
            case 3:
                var6.connect(((CustomCountDownView) this.binding.countDownView).getId(), 6, 0, 6);
                var6.connect(((CustomCountDownView) this.binding.countDownView).getId(), 4, 0, 4);
                break;
        }
        // Nothing above changes the layout until this call applies the built set to the root.
        var6.applyTo((ConstraintLayout) ((CameraBinding) this.binding).getRoot());
    }

    /**
     * Switches on the ordinal, not on the enum constant, so reordering ShootingType changes which
     * branch runs. Example: ordinal 1, orientation 1, shotCount 5 and an empty list give 20*2+128
     * = 168; a non-empty list gives 128-20 = 108.
     */
    public final void applyPitchOffset() {
        int offset = 128;
        // 根据录制类型设置偏移量
        switch(shootingType.ordinal()) {
            case 1:
                // `offset` first holds the step (20 or 17) and is then replaced by the value that
                // is sent.
                int count = shotCount;
                if (orientation == 1 || orientation == 3) {
                    offset = 20;
                } else {
                    offset = 17;
                }

                switch(count) {
                    case 3:
                        if (capturedList.size() == 0) {
                            offset += 128;
                        } else {
                            offset = 128 - offset;
                        }
                        break;
                    case 4:
                        if (capturedList.size() == 0) {
                            // The cast truncates the result. With orientation 0, 128+17*1.5 =
                            // 153.5 gives 153.
                            offset = (int)((float)128 + (float)offset * 1.5F);
                        } else {
                            offset = 128 - offset;
                        }
                        break;
                    case 5:
                        if (capturedList.size() == 0) {
                            offset = offset * 2 + 128;
                        } else {
                            offset = 128 - offset;
                        }
                        break;
                    case 2:
                    default:
                        offset = 128;
                }
                break;
            case 2:
                // For the second ordinal the value depends only on whether the list is empty: 140
                // when it is, 116 otherwise.
                offset = capturedList.size() == 0 ? 140 : 116;
                break;
            default:
                offset = 128;
        }

        // Sends the command first and then posts UiTask 12, so the task runs after the send call
        // has returned.
        GimbalCommandSender.getInstance().getClass();
        GimbalCommandSender.sendSpeedCommand(offset);
        getHandler().post(new UiTask(12, this));
    }

    public final void stopShooting() {
        // Clearing the flag first means that when the list is empty, applyOffsetForCount(0) below
        // sends nothing.
        this.pendingReset = false;
        if (!MyApplication.deviceType.isOnePTZ()) {
            setDefaultGimbalAngle();
        } else {
            int index = capturedList.size();
            this.applyOffsetForCount(index);
        }

        // stopCapture is called only while the camera fragment reports that it is capturing.
        if (this.getCameraActivity().getCameraFragment().isCapturing) {
            this.getCameraActivity().getCameraFragment().stopCapture();
        }

        this.getCameraActivity().setControlsEnabled(true);
        this.setLabelsVisible(true);
        this.getCameraActivity().getCameraFragment().setPreviewEnabled(false);
        
        // A visibility of 0 is View.VISIBLE, so the countdown ring is hidden only when it is
        // showing.
        if ( ((CustomCountDownView) this.binding.countDownView).getVisibility() == 0) {
             ((CustomCountDownView) this.binding.countDownView).setVisibility(View.GONE);
        }

        this.capturedList.clear();
        // isListening is set by takeShot when a recording starts. Only then is the preview
        // disabled a second time with stopListener.
        if (this.isListening) {
            this.getCameraActivity().getCameraFragment().setPreviewEnabled(false, this.stopListener);
            this.isListening = false;
        }

        CountDownTimer var4 = this.countDownTimer;
        if (var4 != null) {
            var4.cancel();
        }

        this.countDownTimer = null;
        this.capturedList.clear();
        this.isRecording = false;
        // A null token removes every pending post on this handler, including the UiTask 12 posts
        // from applyShotYaw and applyPitchOffset.
        this.getHandler().removeCallbacksAndMessages((Object)null);
    }

    /**
     * Yaw positions are spaced evenly and centred on 0, indexed by the list size. Five photos with
     * step 30 give -60, -30, 0, 30, 60. Four photos with step 40 give -60, -20, 20, 60. Video with
     * step 25 gives -25, 0, 25.
     */
    public final void applyShotYaw() {
        // 相邻两个分身位置之间的偏航角间隔
        int step;
        switch(this.shootingType) {
            case _Photo:
                if (this.orientation != 1 && this.orientation != 3) {
                    step = 30;
                } else {
                    step = 40;
                }
                break;
            case _Video:
                step = 25;
                break;
            default:
                step = 0;
        }
        int yawOffset = 0;
        // 根据录制类型设置偏移量
        switch(this.shootingType) {
            case _Photo:
                switch(this.shotCount) {
                    case 3:
                        switch(this.capturedList.size()) {
                            case 0:
                                yawOffset = -step;
                                break;
                            case 1:
                                yawOffset = 0;
                                break;
                            // This case has no break and falls into the empty default. It still
                            // leaves yawOffset equal to step.
                            case 2:
                                yawOffset = step;
                            case 3:
                            default:
                                break;
                        }
                        break;
                    case 4:
                        // Half steps keep an even count centred. With step 30, -1.5 and 1.5 give
                        // -45 and 45.
                        switch(this.capturedList.size()) {
                            case 0:
                                yawOffset = (int)((float)step * -1.5F);
                                break;
                            case 1:
                                yawOffset = (int)((float)step * -0.5F);
                                break;
                            case 2:
                                yawOffset = (int)((float)step * 0.5F);
                                break;
                            case 3:
                                yawOffset = (int)((float)step * 1.5F);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 5:
                        switch(this.capturedList.size()) {
                            case 0:
                                yawOffset = step * -2;
                                break;
                            case 1:
                                yawOffset = -step;
                                break;
                            case 2:
                                yawOffset = 0;
                                break;
                            case 3:
                                yawOffset = step;
                                break;
                            case 4:
                                yawOffset = step * 2;
                        }
                        break;
                    case 2:
                    default:
                        yawOffset = 0;
                }
                break;
            case _Video:
                // A list size of 3 or more matches no case in video mode, so yawOffset stays 0.
                switch(this.capturedList.size()) {
                    case 0:
                        yawOffset = -step; // -25
                        break;
                    case 1:
                        yawOffset = 0;
                        break;
                    case 2:
                        yawOffset = step; // +25
                }
                break;
            default:
                break;
        }
        // Only yaw changes between positions. Speed is 6000 here, against 5000 for the default
        // angle.
        GimbalAngle angle = new GimbalAngle();
        angle.speed = 6000;
        angle.pitch = 0;
        angle.roll = 0;
        angle.yaw = yawOffset;
        angle.mode = 0;

        GimbalCommandSender.getInstance().getClass();
        GimbalCommandSender.sendAngle(angle);
        getHandler().post(new UiTask(12, this));
    }

    /**
     * The countdown of UiTask 12 ran out: a photo, or a clip of the chosen seconds with the ring
     * counting down, whose file goes to PhotoSaveCallback.
     */
    public final void takeShot() {
        CameraFragment cameraFragment = getCameraActivity().getCameraFragment();
        // The photo branch returns straight after handing the callback to takePhoto, so no timer
        // or countdown view is started.
        if (shootingType == ShootingType._Photo) {
            cameraFragment.takePhoto(new PhotoSaveCallback(this));
            return;
        }
        // Set before recording starts so that stopShooting also detaches stopListener. Audio is
        // recorded only when the activity is not muted.
        isListening = true;
        cameraFragment.startRecording(!getCameraActivity().muted, stopListener);
        CustomCountDownView countDownView = (CustomCountDownView) binding.countDownView;
        // The ring's total and the timer length use the same value, shotCount seconds: 5000 ms
        // when shotCount is 5.
        countDownView.totalMillis = shotCount * 1000L;
        countDownView.setVisibility(View.VISIBLE);
        // Stored so that stopShooting can cancel the timer.
        countDownTimer = new ShootCountdownTimer(this, shotCount * 1000L).start();
    }

    /**
     * Sends nothing for index 0 unless pendingReset is set. Example: five photos with base 17 give
     * 94, 111, 128, 145, 162 for indexes 0 to 4. Four photos with base 20 give 98, 118, 138, 158.
     */
    public final void applyOffsetForCount(int index) {
        if (index != 0 || this.pendingReset) {
            int offset = 128;
            // 根据录制类型设置偏移量
            switch(this.shootingType) {
                case _Photo:
                    byte baseOffset = 17;
                    if (this.orientation == 1 || this.orientation == 3) {
                        baseOffset = 20;
                    }

                    switch(this.shotCount) {
                        case 3:
                            switch(index) {
                                case 0:
                                    offset = 128 - baseOffset;
                                    break;
                                case 1:
                                    offset = 128;
                                    break;
                                case 2:
                                    offset = 128 + baseOffset;
                                    break;
                                // Indexes 3 and 4 with three shots leave offset at 128.
                                case 3:
                                case 4:
                            }
                            break;
                        case 4:
                            switch(index) {
                                case 0:
                                    offset = (int)((float)128 - (float)baseOffset * 1.5F);
                                    break;
                                case 1:
                                    offset = (int)((float) 128 - (float)baseOffset * 0.5F);
                                    break;
                                case 2:
                                    offset = (int)((float) 128 + (float)baseOffset * 0.5F);
                                    break;
                                case 3:
                                    offset = (int)((float) 128 + (float)baseOffset * 1.5F);
                                    break;
                                default:
                                    offset = 128;
                            }
                            break;
                        case 5:
                            // An index above 4 matches no case and leaves offset at 128.
                            switch(index) {
                                case 0:
                                    offset = (128) - baseOffset * 2;
                                    break;
                                case 1:
                                    offset = (128) - baseOffset;
                                    break;
                                case 2:
                                    offset = (128);
                                    break;
                                case 3:
                                    offset = (128) + baseOffset;
                                    break;
                                case 4:
                                    offset = (128) + baseOffset * 2;
                            }
                            break;
                        case 2:
                        default:
                            offset = 128;
                    }
                    break;
                case _Video:
                    byte videoOffset = 12;
                    if (this.orientation == 1 || this.orientation == 3) {
                        videoOffset = 15;
                    }

                    // Video uses base 12 (15 when orientation is 1 or 3). Index 0 gives 116, index
                    // 2 gives 140, and every other index gives 128.
                    switch(index) {
                        case 0:
                            offset = 128 - videoOffset;
                            break;
                        case 2:
                            offset = 128 + videoOffset;
                            break;
                        default:
                            offset = 128;
                    }
                    break;
                default:
                    offset = 128;
            }

            GimbalCommandSender.getInstance().getClass();
            GimbalCommandSender.sendSpeedCommand(offset);
        }

    }

    public final void updateZoneImage() {
        // Horizontal mode uses the ready-made image. Otherwise the other image is decoded and
        // rotated 90 degrees, which makes a new bitmap on every call.
        if (this.isHorizontal) {
             ((ImageView) this.binding.backgroundImage).setImageResource(R.drawable.ic_c_many_me_zone_horizontal);
        } else {
            ((CustomImageButton) this.getCameraActivity().binding.itemThreeView).setEnabled(true);
            Bitmap oriBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_c_many_me_zone);
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0F);
            // The last argument turns filtering on. After a 90-degree rotation the result's width
            // and height are swapped relative to the decoded image.
            Bitmap rotated = Bitmap.createBitmap( oriBitmap, 0, 0, oriBitmap.getWidth(), oriBitmap.getHeight(), matrix, true);
            ( (ImageView) this.binding.backgroundImage).setImageBitmap(rotated);
        }

        // In photo mode this block is skipped, so the hint's visibility and item three in the
        // horizontal case are left as they were.
        if (this.shootingType == ShootingType._Video) {
            ((TextView) this.binding.panoramicHintText).setVisibility(this.isHorizontal ? View.VISIBLE : View.GONE);
            ((CustomImageButton) this.getCameraActivity().binding.itemThreeView).setEnabled(!this.isHorizontal);
        }

    }

    public final void setLabelsVisible(boolean visible) {
        // INVISIBLE keeps the labels' layout space, so the rest of the layout does not shift while
        // shooting.
        if (visible) {
             ((TextView) this.binding.attentionText).setVisibility(View.VISIBLE);
             ((TextView) this.binding.numberText).setVisibility(View.VISIBLE);
        } else {
             ((TextView) this.binding.attentionText).setVisibility(View.INVISIBLE);
             ((TextView) this.binding.numberText).setVisibility(View.INVISIBLE);
        }

    }

    public final Handler getHandler() {
        // The first call creates the handler through the lazy provider. Later calls return that
        // same instance.
        return (Handler)this.handlerHolder.getValue();
    }
    /**
     * Assigned in onCreateView. Every other method reads it, so they can run only after the view
     * has been created.
     */
    public CameraBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent and not attached. The fragment framework attaches the returned
        // root.
        View var3 = inflater.inflate(R.layout.fragment_camera_many_me, null, false);

        // var10002 always holds the ID being looked up, so on failure the message names the first
        // child that is missing. If the help button is found but the countdown view is not, it
        // names custom_count_down_view.
        int var10002 = R.id.bt_help;
        ImageButton bindingHelpButton = (ImageButton) ViewBindings.findChildViewById(var3, R.id.bt_help);
        if (bindingHelpButton != null) {
            var10002 = R.id.custom_count_down_view;
            CustomCountDownView bindingCountDownView = (CustomCountDownView) ViewBindings.findChildViewById(var3, R.id.custom_count_down_view);
            if (bindingCountDownView != null) {
                var10002 = R.id.iv_background;
                ImageView var5 = (ImageView) ViewBindings.findChildViewById(var3, R.id.iv_background);
                if (var5 != null) {
                    var10002 = R.id.tv_attention;
                    TextView var6 = (TextView) ViewBindings.findChildViewById(var3, R.id.tv_attention);
                    if (var6 != null) {
                        var10002 = R.id.tv_number;
                        TextView var7 = (TextView) ViewBindings.findChildViewById(var3, R.id.tv_number);
                        if (var7 != null) {
                            var10002 = R.id.tv_panoramic_hint;
                            TextView var8 = (TextView) ViewBindings.findChildViewById(var3, R.id.tv_panoramic_hint);
                            if (var8 != null) {
                                // All six children were found, so the root is cast to
                                // ConstraintLayout and stored with them in the binding.
                                CameraBinding var9 = new CameraBinding((ConstraintLayout)var3, bindingHelpButton, bindingCountDownView, var5, var6, var7, var8);

                                binding = var9;
                                var3 = (View)var9.getRoot();
                                return var3;
                            }
                        }
                    }
                }
            }
        }

        // 缺少必需的子视图时报告其资源名
        String resourceName = var3.getResources().getResourceName(var10002);
        // Thrown only when one of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
