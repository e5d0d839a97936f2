/*
 * Holds the shared state of one transcode in which a video worker and an audio worker write to a
 * single MediaMuxer, plus static helpers they call. Each worker reports its encoder's output
 * format through onTrackAdded. Whichever call finds both tracks set starts the muxer and wakes a
 * thread waiting on muxerLock. drainCodec pumps an extractor into a codec and renders its output,
 * using inputEnded as the session's end-of-input flag. releaseMuxer stops the muxer only if it was
 * started, releases it and reports success to the callback.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import androidx.activity.h_2;

import app.export.ConfirmDeleteBinding;
import callbacks.ProgressCallback;
import app.camera2.CaptureCallback;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TranscodeSession {
    public final ConfirmDeleteBinding source;
    public final h_2 finishTask;
    public MediaMuxer muxer;
    public ProgressCallback callback;
    public final Object muxerLock;
    public final ExportTask videoWorker;
    public final AudioTranscodeTask audioWorker;
    public final ExecutorService executor;
    public int videoTrack;
    public int audioTrack;
    public boolean inputEnded;
    public int sampleCount;
    public boolean finished;
    /**
     * Volatile so the audio worker's unlocked first check sees a value set under muxerLock by
     * another thread.
     */
    public volatile boolean muxerStarted;
    public long startTimeUs;

    public TranscodeSession(ConfirmDeleteBinding source) {
        // -1 marks a track not yet added; onTrackAdded tests both indices against -1 before
        // starting the muxer.
        this.videoTrack = -1;
        this.audioTrack = -1;
        this.muxerLock = new Object();
        this.muxerStarted = false;
        this.sampleCount = 0;
        this.startTimeUs = 0L;
        this.inputEnded = false;
        this.audioWorker = new AudioTranscodeTask(this);
        this.videoWorker = new ExportTask(this);
        this.finishTask = new h_2(22, this);
        this.source = source;
        executor = Executors.newFixedThreadPool(2);
    }

    /**
     * Returns true as soon as one output buffer is released, false when none arrived. With
     * sendInput, one sample is fed per pass and output is polled without waiting, looping until
     * output appears or input ends. Without it, nothing is fed and output is polled once for up to
     * 33 ms.
     */
    public static boolean drainCodec(
            TranscodeSession transcodeSession,
            MediaCodec mediaCodec,
            MediaExtractor mediaExtractor,
            MediaCodec.BufferInfo bufferInfo,
            boolean sendInput) {
        do {
            if (!transcodeSession.inputEnded && sendInput) {
                int inputBufferIndex = mediaCodec.dequeueInputBuffer(0L);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
                    inputBuffer.clear();
                    int size = mediaExtractor.readSampleData(inputBuffer, 0);
                    if (size > 0) {
                        mediaCodec.queueInputBuffer(
                                inputBufferIndex,
                                0,
                                size,
                                mediaExtractor.getSampleTime(),
                                mediaExtractor.getSampleFlags());
                        mediaExtractor.advance();
                    } else {
                        // An empty buffer with end-of-stream flag 4 is queued, and inputEnded
                        // stops all later feeding for this session.
                        mediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, 0L, 4);
                        transcodeSession.inputEnded = true;
                    }
                }
            }
            int outputBufferIndex =
                    sendInput
                            ? mediaCodec.dequeueOutputBuffer(bufferInfo, 0L)
                            : mediaCodec.dequeueOutputBuffer(bufferInfo, 33000L);
            if (outputBufferIndex >= 0) {
                // Empty buffers, such as the end-of-stream marker, are released unrendered; others
                // go to the codec's output surface if one was configured.
                boolean shouldRender = bufferInfo.size > 0;
                mediaCodec.releaseOutputBuffer(outputBufferIndex, shouldRender);
                return true;
            }
        } while (sendInput && !transcodeSession.inputEnded);
        return false;
    }

    public static void releaseMuxer(TranscodeSession transcodeSession) {
        if (transcodeSession.muxer != null) {
            // MediaMuxer.stop is only valid after start, so a muxer that never received both
            // tracks is only released.
            if (transcodeSession.muxerStarted) {
                transcodeSession.muxer.stop();
            }
            // Nulling the field makes a second call skip the muxer and go straight to the
            // callback.
            transcodeSession.muxer.release();
            transcodeSession.muxer = null;
        }
        ((CaptureCallback) transcodeSession.callback).onSuccess();
    }

    public static void onTrackAdded(
            TranscodeSession transcodeSession, MediaFormat mediaFormat, int trackIndex) {
        // Index 0 is video and 1 is audio; any other index adds no track but still reaches the
        // start check.
        if (trackIndex == 0) {
            transcodeSession.videoTrack = transcodeSession.muxer.addTrack(mediaFormat);
        } else if (trackIndex == 1) {
            transcodeSession.audioTrack = transcodeSession.muxer.addTrack(mediaFormat);
        }
        // the muxer starts once both tracks are known
        synchronized (transcodeSession.muxerLock) {
            // Both tracks must be added first because MediaMuxer accepts no addTrack after start;
            // notify wakes one thread waiting on muxerLock, such as the audio worker.
            if (transcodeSession.videoTrack != -1
                    && transcodeSession.audioTrack != -1
                    && !transcodeSession.muxerStarted) {
                transcodeSession.muxer.start();
                transcodeSession.muxerStarted = true;
                transcodeSession.muxerLock.notify();
            }
        }
    }

    /**
     * Same search as TranscodeInput.findVideoTrack, but a failed setDataSource is printed and then
     * reported by the same no-video-track RuntimeException.
     */
    public static MediaFormat selectVideoTrack(
            MediaExtractor mediaExtractor, String inputFilePath) {
        try {
            mediaExtractor.setDataSource(inputFilePath);
            for (int i3 = 0; i3 < mediaExtractor.getTrackCount(); i3++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(i3);
                if (trackFormat.getString("mime").startsWith("video/")) {
                    mediaExtractor.selectTrack(i3);
                    return trackFormat;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        throw new RuntimeException("No video track found in file.");
    }

    public static MediaCodec createVideoDecoder(MediaFormat mediaFormat, Surface surface) {
        try {
            // Creates a decoder for the MIME the given format carries.
            MediaCodec createDecoderByType =
                    MediaCodec.createDecoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
            // A non-null surface receives the decoded frames that drainCodec releases with render
            // set; flags 0 configure a decoder.
            createDecoderByType.configure(mediaFormat, surface, null, 0);
            createDecoderByType.start();
            return createDecoderByType;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
