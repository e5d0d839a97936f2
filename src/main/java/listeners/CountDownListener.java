package listeners;

import android.widget.TextView;

import java.io.File;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.HitchcockType;

import app.camera2.HitchcockFragment;
import app.camera2.PanoramicFragment;

/**
 * Listener that reaches back to the fragment it was made for: the template cut bar's finish
 * (ShootCountdownTimer reads the fragment), the Hitchcock near/far pick and the panorama's
 * per-shot step.
 */
public final class CountDownListener {
    public final Object fragment;

    public CountDownListener(Object fragment) {
        this.fragment = fragment;
    }

    /** Hitchcock: the picked end. Panorama: a shot was saved (its file), so the run counts it and moves on. */
    public void onSelected(Object value) {
        if (fragment instanceof HitchcockFragment) {
            HitchcockFragment hitchcock = (HitchcockFragment) fragment;
            hitchcock.hitchcockType = (HitchcockType) value;
            ((TextView) hitchcock.binding.owner).setText(value == HitchcockType.NEAR ? R.string.hitchcock_near : R.string.hitchcock_far);
            hitchcock.setHintVisible(true);
        } else if (fragment instanceof PanoramicFragment) {
            PanoramicFragment panoramic = (PanoramicFragment) fragment;
            if (panoramic.shooting) {
                panoramic.onShotSaved((File) value);
            }
        }
    }
}
