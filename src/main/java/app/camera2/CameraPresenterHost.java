package app.camera2;

import app.dialog.DialogHost;

/**
 * The template shooting screen as the host of TemplateSelectDialog: the dialog's listeners reach
 * the fragment (and through it the camera activity) by this.
 */
public final class CameraPresenterHost implements DialogHost {
    public final CameraTemplateFragment fragment;

    public CameraPresenterHost(CameraTemplateFragment fragment) {
        this.fragment = fragment;
    }
}
