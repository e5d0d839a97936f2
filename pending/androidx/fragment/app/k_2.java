package androidx.fragment.app;

import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.utils.MarkerInterface;

import java.io.File;

import app.camera2.ManyMeFragment;
import app.camera2.PhotoSaveCallback;
import app.cast.parcel.Asserts;

/**
 * Recording callback handed to the camera preview: f() when a recording stops, g(file) once the
 * clip is saved. Kind 0 serves the camera screen, kind 1 a many-me video run.
 */
public final class k_2 implements MarkerInterface {
    public final int kind;
    public final Object b;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.b = target;
    }

    public void f() {
        if (kind == 0) {
            ((CameraActivity) b).resetVideoUi();
        }
    }

    public void g(File file) {
        if (kind == 0) {
            Asserts.scanMedia(file.getAbsolutePath());
            ((CameraActivity) b).loadAlbumThumbnail(file.getAbsolutePath());
        } else {
            new PhotoSaveCallback((ManyMeFragment) b).onFileSaved(file);
        }
    }
}
