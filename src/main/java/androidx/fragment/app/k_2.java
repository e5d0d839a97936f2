package androidx.fragment.app;

import com.norrotro.honji.activity.FeedbackActivity;
import com.norrotro.honji.activity.camera.CameraActivity;
import com.norrotro.honji.utils.MarkerInterface;

import java.io.File;

import app.camera2.CameraTemplateFragment;
import app.camera2.ManyMeFragment;
import app.camera2.PhotoSaveCallback;
import app.cast.parcel.Asserts;
import app.events.SwitchRunnable;
import app.listeners.FeedbackRunnable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Callbacks told apart by kind (a), with their target (b). Kind 0 takes the server's answer to a
 * submitted feedback and shows the success view, or the popup's failure state when the call fails or the server refuses it. Kind 1 follows ManyMeFragment's recording:
 * f() when it has started, g(File) with the file once it is saved, which moves the run on. Kind 2
 * is the camera screen's recording: its start shows the running timer, and the saved clip goes to
 * the media store and the album button.
 * Kind 4 is the recording of a template cut, told to its CameraTemplateFragment.
 * Other kinds only carry the CameraFragment that TrackView hands the follow box to.
 */
public final class k_2 implements MarkerInterface, Observer<Object>, widget.TrackFollowListener {
    public final int a;
    public final Object b;

    public k_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object response) {
        if (a == 0) {
            new FeedbackRunnable((FeedbackActivity) b, 1).run();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (a == 0) {
            new SwitchRunnable(((FeedbackActivity) b).getPopup(), 21, e.getMessage()).run();
        }
    }

    @Override
    public void onComplete() {
    }

    /** Recording started. */
    public void f() {
        if (a == 1) {
            ((ManyMeFragment) b).isRecording = true;
        } else if (a == 2) {
            ((CameraActivity) b).showRecordingTimer();
        } else if (a == 4) {
            ((CameraTemplateFragment) b).startCutCountdown();
        }
    }

    /** Recording stopped and saved to file. */
    public void g(File file) {
        if (a == 1) {
            new PhotoSaveCallback((ManyMeFragment) b).onFileSaved(file);
        } else if (a == 2) {
            Asserts.scanMedia(file.getAbsolutePath());
            ((CameraActivity) b).loadAlbumThumbnail(file.getAbsolutePath());
            ((CameraActivity) b).resetVideoUi();
        } else if (a == 4) {
            ((CameraTemplateFragment) b).keepCutFile(file);
        }
    }
}
