package androidx.activity;

import android.location.LocationManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.norrotro.honji.MyApplication;

import app.camera2.CaptureCallback;
import app.dialog.BluetoothLocationDialog;
import app.dialog.ModeSelectDialog;
import app.media.TranscodeInput;
import app.media.TranscodeSession;
import transition2.StringHolder;

import java.nio.ByteBuffer;

/**
 * Delayed tasks told apart by kind: 28 closes BluetoothLocationDialog once Bluetooth and location
 * are both on and tells its callback, 29 hides the gimbal-mode tip. 22 is a TranscodeSession's video
 * work when there is no effect video: it copies the clips' video samples one after the other into
 * the muxer (no re-encoding, so no transitions), waits for the audio worker, then closes the muxer
 * and tells the callback. 23 reports the end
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
                copyClips(session);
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

    /** Adds the video track from the first clip and writes every clip's samples after the last. */
    private static void copyClips(TranscodeSession session) {
        StringHolder[] clips = (StringHolder[]) session.source.stringHolders;
        ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long offsetUs = 0L;
        for (int i = 0; i < clips.length; i++) {
            MediaExtractor extractor = new MediaExtractor();
            MediaFormat format = TranscodeSession.selectVideoTrack(extractor, clips[i].text);
            if (i == 0) {
                TranscodeSession.onTrackAdded(session, format, 0);
            }
            // Samples can be written only once the audio track is added too and the muxer runs.
            synchronized (session.muxerLock) {
                while (!session.muxerStarted) {
                    try {
                        session.muxerLock.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            long endUs = offsetUs;
            int size;
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                long timeUs = offsetUs + extractor.getSampleTime();
                // MediaExtractor's sync flag has the value of MediaCodec's key-frame flag.
                info.set(0, size, timeUs, extractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_KEY_FRAME);
                session.muxer.writeSampleData(session.videoTrack, buffer, info);
                endUs = Math.max(endUs, timeUs);
                extractor.advance();
            }
            extractor.release();
            offsetUs = Math.max(endUs, offsetUs + format.getLong(MediaFormat.KEY_DURATION));
            ((CaptureCallback) session.callback).onProgress(100.0 * (i + 1) / clips.length);
        }
    }
}
