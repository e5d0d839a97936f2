package androidx.emoji2.text;

import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.utils.FileSavedListener;

import java.io.File;

import app.camera2.ShutterCallback;

/**
 * Work posted to the main thread, told apart by kind: 11 runs the shutter feedback (fade, sound,
 * forwarding) for a saved photo.
 */
public final class m_2 implements Runnable {
    public final CameraFragment fragment;
    public final FileSavedListener callback;
    public final File file;
    public final int kind;

    public m_2(CameraFragment fragment, FileSavedListener callback, File file, int kind) {
        this.fragment = fragment;
        this.callback = callback;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                new ShutterCallback(fragment, callback, 1).onFileSaved(file);
                return;
            default:
        }
    }
}
