/*
 * Builds one of four popup dialogs for the camera screen, chosen by constructor: a photo-or-video
 * selector, a panoramic-type selector, a PTZ mode tip, or a tracking-type selector. Each
 * constructor inflates its layout, looks up each required child view, wraps them in a binding
 * object kept in the untyped binding field, sizes the popup through BaseDialog.setDialogSize and
 * attaches listeners that receive this dialog. The mode field records which layout was built.
 * setRotation and updateTrackIcons cast binding according to that layout, so the tracking-specific
 * calls belong only on a mode 3 dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.PanoramicType;
import com.norrotro.honji.model.ShootingType;
import com.norrotro.honji.view.CustomImageButton;

import app.click.ClickListenerWithId;
import app.events.ClickDispatcher;
import app.ui.PanoramaDialog;
import appcompat.CameraBinding;
import app.binding.ConfirmDeleteBinding;
import common.DownloadCompletion;
import app.base.BaseDialog;
import touch.ViewTouchListener;
import androidx.viewbinding.ViewBindings;

public final class ModeSelectDialog extends BaseDialog {

    /**
     * Static, so one reference is shared across the whole process; none of the constructors here
     * assign it.
     */
    public static ModeSelectDialog instance;
    /**
     * 0 for the shooting-type constructor, 1 for the panoramic constructor, otherwise the caller's
     * value. In that constructor 3 selects the tracking layout and any other value the PTZ tip
     * layout; setRotation switches on it.
     */
    public final int mode;
    /**
     * Holds a DownloadCompletion for mode 0, a CameraBinding for mode 1, a ConfirmDeleteBinding
     * for mode 3, or a PanoramaDialog for the other modes. Each use casts it to the type its mode
     * implies, and a mismatched cast throws ClassCastException.
     */
    public final Object binding;
    /**
     * Set only by the PTZ tip branch, bound to the main looper so work posted through it runs on
     * the UI thread; it stays null for every other layout.
     */
    public Object handler;
    /**
     * Orientation the PTZ tip was last shown in.
     */
    public int orientation;

    public ModeSelectDialog(CameraActivity host, ShootingType shootingType) {
        super();
        this.mode = 0;
        // Inflated with no parent and without attaching, so the root carries no layout params;
        // setDialogSize supplies the size instead.
        View inflate = LayoutInflater.from(host).inflate(R.layout.dialog_many_me_type, (ViewGroup) null, false);
        // id is set to each view just before it is looked up, so when a lookup returns null the
        // exception below names that view; for example, a missing btn_video leaves id at
        // R.id.btn_video.
        int id = R.id.btn_photo;
        CustomImageButton customImageButton = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_photo);
        if (customImageButton != null) {
            id = R.id.btn_video;
            CustomImageButton customImageButton2 = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_video);
            if (customImageButton2 != null) {
                id = R.id.tv_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                if (textView != null) {
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    this.binding = new DownloadCompletion(frameLayout, customImageButton, customImageButton2, textView, 15, 0);
                    // Width is x_2.p(270); height -2 is the value of
                    // ViewGroup.LayoutParams.WRAP_CONTENT.
                    setDialogSize(frameLayout, (int) x_2.p(270.0f), -2);
                    // Only _Video gets the video title and the lit video button; every other
                    // value, null included, falls to the photo branch.
                    if (shootingType == ShootingType._Video) {
                        ((TextView) ((DownloadCompletion) this.binding).fourth).setText(R.string.视频分身);
                        ((CustomImageButton) ((DownloadCompletion) this.binding).third).setImageResource(R.drawable.ic_c_many_me_video_on);
                        ((CustomImageButton) ((DownloadCompletion) this.binding).second).setImageResource(R.drawable.ic_c_many_me_photo_off);
                    } else {
                        ((TextView) ((DownloadCompletion) this.binding).fourth).setText(R.string.照片分身);
                        ((CustomImageButton) ((DownloadCompletion) this.binding).third).setImageResource(R.drawable.ic_c_many_me_video_off);
                        ((CustomImageButton) ((DownloadCompletion) this.binding).second).setImageResource(R.drawable.ic_c_many_me_photo_on);
                    }
                    ((FrameLayout) ((DownloadCompletion) this.binding).first).setOnTouchListener(new ViewTouchListener(2, this));
                    ((CustomImageButton) ((DownloadCompletion) this.binding).third).setOnClickListener(new ClickDispatcher(9, this));
                    ((CustomImageButton) ((DownloadCompletion) this.binding).second).setOnClickListener(new ClickListenerWithId(16, this));
                    // Returning here skips the throw; any failed lookup instead falls through to
                    // it.
                    return;
                }
            }
        }
        // Thrown as NullPointerException carrying the resource name of the first required view
        // that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public ModeSelectDialog(CameraActivity host, PanoramicType panoramicType) {
        super();
        this.mode = 1;
        View inflate = LayoutInflater.from(host).inflate(R.layout.dialog_panoramic_type, (ViewGroup) null, false);
        int id = R.id.btn_120;
        CustomImageButton customImageButton = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_120);
        if (customImageButton != null) {
            id = R.id.btn_180;
            CustomImageButton customImageButton2 = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_180);
            if (customImageButton2 != null) {
                id = R.id.btn_240;
                CustomImageButton customImageButton3 = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_240);
                if (customImageButton3 != null) {
                    id = R.id.btn_3_3;
                    CustomImageButton customImageButton4 = (CustomImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_3_3);
                    if (customImageButton4 != null) {
                        id = R.id.line_view1;
                        View find = ViewBindings.findChildViewById(inflate, R.id.line_view1);
                        if (find != null) {
                            id = R.id.tv_title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                            if (textView != null) {
                                this.binding = new CameraBinding((FrameLayout) inflate, customImageButton, customImageButton2, customImageButton3, customImageButton4, find, textView);
                                setDialogSize(((CameraBinding) this.binding).getRoot(), (int) x_2.p(270.0f), -2);
                                // Device type picks a default highlight before the requested type
                                // is applied: a three-PTZ device shows the 3x3 button and its
                                // divider and lights 3x3, while other devices hide both and light
                                // 180.
                                if (MyApplication.deviceType.isThreePTZ()) {
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn33).setVisibility(View.VISIBLE);
                                    ((View) ((CameraBinding) this.binding).lineView).setVisibility(View.VISIBLE);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn33).setImageResource(R.drawable.ic_c_panoramic_3_3_on);
                                } else {
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn33).setVisibility(View.GONE);
                                    ((View) ((CameraBinding) this.binding).lineView).setVisibility(View.GONE);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn180).setImageResource(R.drawable.ic_c_panoramic_180_on);
                                }
                                // Each matched type lights its own button and dims the other
                                // three, overriding the default above; a type matching none of the
                                // four, or null, leaves the device default in place.
                                if (panoramicType == PanoramicType._3x3) {
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn33).setImageResource(R.drawable.ic_c_panoramic_3_3_on);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn180).setImageResource(R.drawable.ic_c_panoramic_180_off);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn240).setImageResource(R.drawable.ic_c_panoramic_240_off);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn120).setImageResource(R.drawable.ic_c_panoramic_120_off);
                                } else if (panoramicType == PanoramicType._180) {
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn33).setImageResource(R.drawable.ic_c_panoramic_3_3_off);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn180).setImageResource(R.drawable.ic_c_panoramic_180_on);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn240).setImageResource(R.drawable.ic_c_panoramic_240_off);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn120).setImageResource(R.drawable.ic_c_panoramic_120_off);
                                } else if (panoramicType == PanoramicType._240) {
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn33).setImageResource(R.drawable.ic_c_panoramic_3_3_off);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn180).setImageResource(R.drawable.ic_c_panoramic_180_off);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn240).setImageResource(R.drawable.ic_c_panoramic_240_on);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn120).setImageResource(R.drawable.ic_c_panoramic_120_off);
                                } else if (panoramicType == PanoramicType._120) {
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn33).setImageResource(R.drawable.ic_c_panoramic_3_3_off);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn180).setImageResource(R.drawable.ic_c_panoramic_180_off);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn240).setImageResource(R.drawable.ic_c_panoramic_240_off);
                                    ((CustomImageButton) ((CameraBinding) this.binding).btn120).setImageResource(R.drawable.ic_c_panoramic_120_on);
                                }
                                ((CameraBinding) this.binding).getRoot().setOnTouchListener(new ViewTouchListener(3, this));
                                ((CustomImageButton) ((CameraBinding) this.binding).btn33).setOnClickListener(new ClickDispatcher(11, this));
                                ((CustomImageButton) ((CameraBinding) this.binding).btn180).setOnClickListener(new PanoramicModeClickListener(this, 0));
                                ((CustomImageButton) ((CameraBinding) this.binding).btn120).setOnClickListener(new PanoramicModeClickListener(this, 1));
                                ((CustomImageButton) ((CameraBinding) this.binding).btn240).setOnClickListener(new PanoramicModeClickListener(this, 2));
                                // Above, the three PanoramicModeClickListener instances take index
                                // 0 for 180, 1 for 120 and 2 for 240, which is not the on-screen
                                // order, while the 3x3 button uses ClickDispatcher instead.
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public ModeSelectDialog(Context context, int mode) {
        super();
        this.mode = mode;
        // Any mode other than 3 builds the PTZ tip, and that value stays in mode, so setRotation
        // treats it through BaseDialog.
        if (mode != 3) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_ptz_mode_tip, (ViewGroup) null, false);
            int id = R.id.lottie_animation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie_animation);
            if (lottieAnimationView != null) {
                id = R.id.ptz_mode_tv;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ptz_mode_tv);
                if (textView != null) {
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    this.binding = new PanoramaDialog(frameLayout, lottieAnimationView, textView, 4);
                    // A fixed box of x_2.p(200) each way, unlike the selectors, which are
                    // x_2.p(270) wide and wrap their height.
                    setDialogSize(((PanoramaDialog) this.binding).getFrameLayout(), (int) x_2.p(200.0f), (int) x_2.p(200.0f));
                    ((PopupWindow) this.popupWindow).setFocusable(false);
                    // The tip popup is made non-focusable just above, so while it is shown focus
                    // and key input stay with the window behind it.
                    Looper mainLooper = Looper.getMainLooper();
                    this.handler = new Handler(mainLooper);
                    return;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
        View inflate2 = LayoutInflater.from(context).inflate(R.layout.dialog_track_type_select, (ViewGroup) null, false);
        int id2 = R.id.btn_track_face;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate2, R.id.btn_track_face);
        if (imageButton != null) {
            id2 = R.id.btn_track_humanoid;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate2, R.id.btn_track_humanoid);
            if (imageButton2 != null) {
                id2 = R.id.btn_track_none;
                ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(inflate2, R.id.btn_track_none);
                if (imageButton3 != null) {
                    id2 = R.id.btn_track_object;
                    ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(inflate2, R.id.btn_track_object);
                    if (imageButton4 != null) {
                        FrameLayout frameLayout2 = (FrameLayout) inflate2;
                        ConfirmDeleteBinding trackModeSelect = new ConfirmDeleteBinding(frameLayout2, imageButton, imageButton2, imageButton3, imageButton4, 15);
                        this.binding = trackModeSelect;
                        // The switch has only a default branch, so its body always runs whatever
                        // the constant is.
                        switch (15) {
                            default:
                                // Wraps content in both directions; the none button starts with
                                // its blue icon, as updateTrackIcons(false) would set it.
                                setDialogSize(frameLayout2, -2, -2);
                                ((ImageButton) trackModeSelect.third).setImageResource(R.drawable.ic_c_track_none_blue);
                                ((PopupWindow) this.popupWindow).getContentView().setSystemUiVisibility(4098);
                                ((PopupWindow) this.popupWindow).setOutsideTouchable(true);
                                ((ImageButton) trackModeSelect.third).setOnClickListener(new TrackModeClickListener(this, 0));
                                ((ImageButton) trackModeSelect.fourth).setOnClickListener(new TrackModeClickListener(this, 1));
                                ((ImageButton) trackModeSelect.second).setOnClickListener(new TrackModeClickListener(this, 2));
                                ((ImageButton) trackModeSelect.fifth).setOnClickListener(new TrackModeClickListener(this, 3));
                                // Above, 4098 is SYSTEM_UI_FLAG_IMMERSIVE (4096) plus
                                // SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) on the popup content, and
                                // outside touches are delivered to the popup; listener indices 0
                                // to 3 go to the none, face, humanoid and object buttons in that
                                // order.
                                return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(id2)));
    }

    /**
     * The PTZ tip is up: a new gimbal mode only restarts its hide timer.
     */
    public final boolean isAnimating() {
        // Delegates wholly to isShowing, so it reports true for as long as the popup is on screen,
        // regardless of any animation state.
        return isShowing();
    }

    /**
     * Shows the PTZ tip in the middle of the camera screen; the caller has turned it to the
     * orientation already.
     */
    public final void updateLayout(View root, int orientation) {
        ((PopupWindow) this.popupWindow).showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    /**
     * Tracking dialogs hand the rotation state to x_2.Z together with their four buttons; every
     * other mode leaves rotation to BaseDialog.
     */
    @Override
    public final void setRotation(int state) {
        switch (this.mode) {
            case 3:
                // The array order none, face, humanoid, object matches the listener indices 0 to 3
                // set in the constructor.
                View[] viewArr = new View[4];
                ConfirmDeleteBinding confirmDeleteBinding = (ConfirmDeleteBinding) this.binding;
                viewArr[0] = (ImageButton) confirmDeleteBinding.third;
                viewArr[1] = (ImageButton) confirmDeleteBinding.fourth;
                viewArr[2] = (ImageButton) confirmDeleteBinding.second;
                viewArr[3] = (ImageButton) confirmDeleteBinding.fifth;
                x_2.Z(state, viewArr);
                return;
            default:
                super.setRotation(state);
                return;
        }
    }

    /**
     * Casts binding to ConfirmDeleteBinding, so it applies only to a mode 3 dialog. true lights
     * face and turns none white; false dims face and turns none blue. Humanoid and object are
     * dimmed either way, so after this call only face or none can look selected.
     */
    public final void updateTrackIcons(boolean isTracking) {
        Object obj = this.binding;
        if (isTracking) {
            ((ImageButton) ((ConfirmDeleteBinding) obj).third).setImageResource(R.drawable.ic_c_track_none_white);
            ((ImageButton) ((ConfirmDeleteBinding) obj).fourth).setImageResource(R.drawable.ic_c_track_face_on);
        } else {
            ((ImageButton) ((ConfirmDeleteBinding) obj).third).setImageResource(R.drawable.ic_c_track_none_blue);
            ((ImageButton) ((ConfirmDeleteBinding) obj).fourth).setImageResource(R.drawable.ic_c_track_face_off);
        }
        ((ImageButton) ((ConfirmDeleteBinding) obj).second).setImageResource(R.drawable.ic_c_track_humanoid_off);
        ((ImageButton) ((ConfirmDeleteBinding) obj).fifth).setImageResource(R.drawable.ic_c_track_object_off);
    }
}
