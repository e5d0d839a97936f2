/*
 * Handles a saved file in one of two ways, picked by the action code. Action 0 only posts the
 * fragment, callback and file to the main handler for later work. Every other code fades a view's
 * alpha from 0.7 to 0 over 300 ms, passes the raw shutter-sound resource to d_2.O and then
 * forwards the file to the wrapped listener.
 */
package app.camera2;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import androidx.emoji2.text.m_2;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.fragment.camera.CameraFragment;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.utils.FileSavedListener;

import android.support.v4.media.d_2;
import java.io.File;

public final class ShutterCallback implements FileSavedListener {
    public final int action;
    public final CameraFragment fragment;
    public final FileSavedListener callback;

    public ShutterCallback(CameraFragment fragmentView, FileSavedListener callback, int action) {
        super();
        this.action = action;
        this.fragment = fragmentView;
        this.callback = callback;
    }

    @Override
    public void onFileSaved(File file) {
        switch (action) {
            case 0:
                x_2.j(fragment, "this$0");
                fragment.mainHandler.post(new m_2(fragment, callback, file, 11));
                return;
            default:
                x_2.j(fragment, "this$0");
                c_2.l(4, "--onCompleted---");

                // This branch needs the binding to exist; a null binding stops before the
                // animation or sound.
                d_2 binding = fragment.binding;
                if (binding == null) {
                    x_2.f0("binding");
                    throw null;
                }
                float[] values = { 0.7f, 0.0f };
                ObjectAnimator.ofFloat((ImageView) binding.f, "alpha", values)
                        .setDuration(300)
                        .start();
                com.bumptech.glide.d_2.O(R.raw.audio_camera_shutter_taking);
                FileSavedListener listener = callback;
                // The wrapped listener may be null, in which case the file is not forwarded.
                if (listener != null) {
                    listener.onFileSaved(file);
                }
                return;
        }
    }
}
