/*
 * Bundles a camera fragment with a controller object in one holder; both references are set once
 * in the constructor and never reassigned.
 */
package app.camera2;

import androidx.fragment.app.k_2;

import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.utils.MarkerInterface;

public final class CameraContext {
    public final CameraFragment fragment;
    public final MarkerInterface controller;

    public CameraContext(CameraFragment cameraFragment, k_2 controller) {
        this.fragment = cameraFragment;
        this.controller = controller;
    }
}
