package androidx.activity;

import android.location.LocationManager;

import com.norrotro.honji.MyApplication;

import app.camera2.CaptureCallback;
import app.dialog.BluetoothLocationDialog;
import app.dialog.ModeSelectDialog;
import app.media.TranscodeInput;
import app.media.TranscodeSession;

/**
 * Delayed tasks told apart by kind: 28 closes BluetoothLocationDialog once Bluetooth and location
 * are both on and tells its callback, 29 hides the gimbal-mode tip. 22 finishes a TranscodeSession:
 * it waits for the audio worker, then closes the muxer and tells the callback. 23 reports the end
 * of a TranscodeInput to its callback: the error message, or success.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28:
                BluetoothLocationDialog dialog = (BluetoothLocationDialog) target;
                LocationManager locationManager = dialog.locationManager;
                if (MyApplication.bluetoothAdapter.isEnabled() && locationManager.isLocationEnabled()) {
                    dialog.dismiss();
                    if (dialog.callback != null) {
                        dialog.callback.onEnabled();
                    }
                }
                return;
            case 22:
                TranscodeSession session = (TranscodeSession) target;
                while (!session.finished) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                TranscodeSession.releaseMuxer(session);
                return;
            case 23:
                TranscodeInput input = (TranscodeInput) target;
                if (input.errorMessage != null) {
                    ((CaptureCallback) input.callback).onResult(input.errorMessage);
                } else {
                    ((CaptureCallback) input.callback).onSuccess();
                }
                return;
            case 29:
                ((ModeSelectDialog) target).dismiss();
                return;
            default:
        }
    }
}
