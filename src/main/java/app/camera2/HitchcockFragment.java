/*
 * Drives a video-shooting camera screen made of a type label, a hint image and a popup.
 * onCreateView inflates the layout and wraps the label and hint in a binding that every other
 * method reads. onViewCreated then shows a lazily built PopupController and turns the camera
 * fragment on. Hiding or showing the fragment dismisses or reshows that popup and switches the
 * camera fragment off or on in step. setRotation turns the popup, label and hint and re-anchors
 * the label and hint for the new screen rotation.
 */
package app.camera2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.o0_2;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.HitchcockType;
import com.norrotro.honji.model.ShootingType;

import app.ui.PanoramaDialog;

import app.listeners.UiTask;

import app.dialog.PopupController;

import androidx.viewbinding.ViewBindings;

import listeners.CountDownListener;

import app.click.ClickListenerWithId;

import app.layout.ConstraintSetBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HitchcockFragment extends BaseShootingFragment {

    /**
     * When null, onResume posts nothing and setHintVisible shows the far image; only FAR changes
     * both.
     */
    public HitchcockType hitchcockType;
    /**
     * Set only in onCreateView, so it must not be read before that has run. By the casts used
     * here, binding.binding is the hint ImageView and binding.owner is the type TextView.
     */
    public PanoramaDialog binding;

    /**
     * Built on the first getPopupController() call and then reused; the value must be a
     * PopupController or the cast there throws.
     */
    public final Lazy<Object> popupLazy = LazyKt.lazy(new o0_2(this, 5));

    public HitchcockFragment() {
        super(ShootingType._Video);
    }

    /**
     * Target id passed to every connect call in setRotation.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * Only the FAR type also posts UiTask 11 on the main looper, run 600 ms later;
     * a null or any other type posts nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hitchcockType != null && HitchcockType.FAR == hitchcockType) {
            new Handler(Looper.getMainLooper()).postDelayed(new UiTask(11, this), 600);
        }
    }

    /**
     * Shows the hint as the near image for FAR and as the far image for any other type, including
     * null. Hiding uses GONE, so the hint gives up its layout space.
     */
    @Override
    public void setHintVisible(boolean isHintVisible) {
        if (isHintVisible) {
            ((ImageView) binding.binding).setVisibility(View.VISIBLE);
            if (hitchcockType == HitchcockType.FAR) {
                ((ImageView) binding.binding).setImageResource(R.mipmap.img_hitchcock_near);
            } else {
                ((ImageView) binding.binding).setImageResource(R.mipmap.img_hitchcock_far);
            }
        } else {
            ((ImageView) binding.binding).setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup appears as soon as the view exists. Its selections go to a CountDownListener,
        // and clicks on the type label go to ClickListenerWithId 19.
        getPopupController().show(binding.getConstraintLayout(), getCameraActivity().modeIndex);
        getPopupController().onSelectListener = new CountDownListener(this);
        ((TextView) binding.owner).setOnClickListener(new ClickListenerWithId(19, this));
        getCameraActivity().getCameraFragment().setActive(true);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the back press was used to close the open popup, and false so the
        // press is handled elsewhere.
        if (getPopupController().popupWindow.isShowing()) {
            getPopupController().popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean isPopupShowing() {
        return getPopupController().popupWindow.isShowing();
    }

    @Override
    public void setRotation(int rotation) {
        currentRotation = rotation;
        // A popup that is not showing is left untouched here.
        if (getPopupController().popupWindow.isShowing()) {
            getPopupController().setRotation(rotation);
        }
        x_2.Y(rotation, new View[]{(TextView) binding.owner, (ImageView) binding.binding});
        // Clones the current layout constraints, edits only the label and hint, and applies them
        // back at the end.
        ConstraintSetBuilder constraintSet = new ConstraintSetBuilder();
        constraintSet.cloneFrom(binding.getConstraintLayout());

        // All four sides are cleared first, so connections from the previous rotation cannot
        // remain beside the three new ones.
        constraintSet.clear(((TextView) binding.owner).getId(), 6);
        constraintSet.clear(((TextView) binding.owner).getId(), 3);
        constraintSet.clear(((TextView) binding.owner).getId(), 7);
        constraintSet.clear(((TextView) binding.owner).getId(), 4);
        // ROTATION_0 and ROTATION_270 get their own placement; ROTATION_90, ROTATION_180 and any
        // other value share the default one.
        switch (rotation) {
            case Surface.ROTATION_0:
                constraintSet.connect(((TextView) binding.owner).getId(), 3, ZERO_INDEX, 3);
                constraintSet.connect(((TextView) binding.owner).getId(), 4, ZERO_INDEX, 4);
                constraintSet.connect(((TextView) binding.owner).getId(), 6, ZERO_INDEX, 6);
                constraintSet.setMargin(((TextView) binding.owner).getId(), 6, (int) x_2.p(22));
                break;
            case Surface.ROTATION_270:
                constraintSet.connect(((TextView) binding.owner).getId(), 6, ZERO_INDEX, 6);
                constraintSet.connect(((TextView) binding.owner).getId(), 7, ZERO_INDEX, 7);
                constraintSet.connect(((TextView) binding.owner).getId(), 4, ZERO_INDEX, 4);
                constraintSet.setMargin(((TextView) binding.owner).getId(), 4, (int) x_2.p(32));
                break;
            default:
                constraintSet.connect(((TextView) binding.owner).getId(), 6, ZERO_INDEX, 6);
                constraintSet.connect(((TextView) binding.owner).getId(), 7, ZERO_INDEX, 7);
                constraintSet.connect(((TextView) binding.owner).getId(), 3, ZERO_INDEX, 3);
                constraintSet.setMargin(((TextView) binding.owner).getId(), 3, (int) x_2.p(32));
                break;
        }
        constraintSet.clear(((ImageView) binding.binding).getId(), 6);
        constraintSet.clear(((ImageView) binding.binding).getId(), 3);
        constraintSet.clear(((ImageView) binding.binding).getId(), 7);
        constraintSet.clear(((ImageView) binding.binding).getId(), 4);
        // The hint follows the same clear-then-connect pattern, with its own sides and margins for
        // each rotation.
        switch (rotation) {
            case Surface.ROTATION_0:
                constraintSet.connect(((ImageView) binding.binding).getId(), 3, ZERO_INDEX, 3);
                constraintSet.connect(((ImageView) binding.binding).getId(), 4, ZERO_INDEX, 4);
                constraintSet.connect(((ImageView) binding.binding).getId(), 7, ZERO_INDEX, 7);
                constraintSet.setMargin(((ImageView) binding.binding).getId(), 7, (int) x_2.p(130));
                break;
            case Surface.ROTATION_270:
                constraintSet.connect(((ImageView) binding.binding).getId(), 6, ZERO_INDEX, 6);
                constraintSet.connect(((ImageView) binding.binding).getId(), 7, ZERO_INDEX, 7);
                constraintSet.connect(((ImageView) binding.binding).getId(), 3, ZERO_INDEX, 3);
                constraintSet.setMargin(((ImageView) binding.binding).getId(), 3, (int) x_2.p(60));
                break;
            default:
                constraintSet.connect(((ImageView) binding.binding).getId(), 6, ZERO_INDEX, 6);
                constraintSet.connect(((ImageView) binding.binding).getId(), 7, ZERO_INDEX, 7);
                constraintSet.connect(((ImageView) binding.binding).getId(), 4, ZERO_INDEX, 4);
                constraintSet.setMargin(((ImageView) binding.binding).getId(), 4, (int) x_2.p(60));
                break;
        }

        constraintSet.applyTo(binding.getConstraintLayout());
    }

    public final PopupController getPopupController() {
        return (PopupController) popupLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent and attachToRoot false, so the returned root is not yet attached
        // to any container.
        View rootView = inflater.inflate(R.layout.fragment_camera_hitchcock, null, false);
        // id tracks the view currently being looked up, so a failed lookup raises an exception
        // naming that resource: the hint if it is missing, otherwise the type label.
        int id = R.id.iv_hitchcock_hint;
        ImageView ivHitchcockHint = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_hitchcock_hint);
        if (ivHitchcockHint != null) {
            id = R.id.tv_hitchcock_type;
            TextView tvHitchcockType = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_hitchcock_type);
            if (tvHitchcockType != null) {
                binding = new PanoramaDialog((ConstraintLayout) rootView, ivHitchcockHint, tvHitchcockType, 7);
                ConstraintLayout root = binding.getConstraintLayout();
                return root;
            }
        }

        // Reached only when a required child is absent from the inflated layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * isLeaving true means the fragment was hidden: the popup is dismissed if showing and the
     * camera fragment is turned off. false means it was shown again: the code logs, reopens the
     * popup unless it is already showing, and turns the camera fragment on.
     */
    @Override
    public void onHiddenChanged(boolean isLeaving) {
        super.onHiddenChanged(isLeaving);
        if (!isLeaving) {
            c_2.l(4, "Hitchcock show");
            if (!getPopupController().popupWindow.isShowing()) {
                getPopupController().show(binding.getConstraintLayout(), getCameraActivity().modeIndex);
            }
            getCameraActivity().getCameraFragment().setActive(true);
        } else {
            if (getPopupController().popupWindow.isShowing()) {
                getPopupController().popupWindow.dismiss();
            }
            getCameraActivity().getCameraFragment().setActive(false);
        }
    }
}
