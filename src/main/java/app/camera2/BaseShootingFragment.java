package app.camera2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.ShootingType;

/**
 * Base of the shooting-mode fragments that CameraActivity shows above the camera preview. Each
 * mode says whether it takes photos or videos, follows the device rotation bucket and may consume
 * the back key.
 */
public abstract class BaseShootingFragment extends Fragment {
    public ShootingType currentShootingType;
    /** Rotation bucket 0..3 of the device, as set by DeviceOrientationListener. */
    public int currentRotation;

    public BaseShootingFragment(ShootingType shootingType) {
        this.currentShootingType = shootingType;
    }

    /** The mode's own controls; plain photo and video modes have none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public final CameraActivity getCameraActivity() {
        return (CameraActivity) requireActivity();
    }

    public void setRotation(int rotation) {
        currentRotation = rotation;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(hidden);
    }

    public void onVisibilityChanged(boolean hidden) {
    }

    /** Returns true when the fragment consumed the press. */
    public boolean onBackPressed() {
        return false;
    }

    /** A key other than back (back goes to onBackPressed); true when the fragment consumed it. */
    public boolean handleBackKey() {
        return false;
    }

    public boolean isPopupShowing() {
        return false;
    }

    public void setHintVisible(boolean visible) {
    }

    /** true while a run is going: the mode's own controls are hidden. */
    public void updateVisibility(boolean shooting) {
    }

    public void updateBeautyIcon(boolean open) {
    }

    public boolean isShooting() {
        return getCameraActivity().recordingVideo;
    }

    public void onMessage(EventMessage message) {
    }
}
