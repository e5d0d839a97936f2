package androidx.emoji2.text;

import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.utils.FileSavedListener;

import java.io.File;

import app.camera2.ShutterCallback;

/**
 * Runs ShutterCallback's main-thread part (flash, shutter sound, report) for a saved photo.
 */
public final class m_2 implements Runnable {
    public final CameraFragment fragment;
    public final FileSavedListener listener;
    public final File file;
    public final int kind;

    public m_2(CameraFragment fragment, FileSavedListener listener, File file, int kind) {
        this.fragment = fragment;
        this.listener = listener;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ShutterCallback(fragment, listener, kind).onFileSaved(file);
    }
}
