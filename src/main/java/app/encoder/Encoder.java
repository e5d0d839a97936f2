package app.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

/** One MediaCodec encoder of a recording, the muxer it writes to and the listener told when it stops. */
public class Encoder {
    public MediaCodec codec;
    public final EncoderListener listener;
    /** The video encoder's input, which the GL stage draws frames into. */
    public Surface inputSurface;
    public MediaMuxer muxer;
    public int track = -1;

    public Encoder(MediaCodec codec, EncoderListener listener) {
        this.codec = codec;
        this.listener = listener;
    }

    /**
     * An H.264 encoder fed through its input surface, writing an MP4 to file that plays rotated by
     * rotation degrees; the listener, if any, hears it is ready to take frames.
     */
    public static Encoder video(File file, int width, int height, int fps, int rotation, EncoderListener listener) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The bit rate the camera's recorder takes for the same size and rate.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (width * height * fps * 0.25));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        Encoder encoder = new Encoder(MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC), listener);
        try {
            encoder.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.inputSurface = encoder.codec.createInputSurface();
            encoder.muxer = new MediaMuxer(file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            encoder.muxer.setOrientationHint(rotation);
            encoder.codec.start();
        } catch (IOException | RuntimeException e) {
            if (encoder.inputSurface != null) {
                encoder.inputSurface.release();
            }
            if (encoder.muxer != null) {
                encoder.muxer.release();
            }
            encoder.codec.release();
            throw e;
        }
        if (listener != null) {
            listener.onPrepared();
        }
        return encoder;
    }

    /**
     * Writes what the codec has encoded to the muxer, which starts once the codec gives its format.
     * At the end of the stream it first signals the end and waits (up to half a second) for it.
     */
    public void drain(boolean endOfStream) {
        if (endOfStream) {
            codec.signalEndOfInputStream();
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int waits = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(info, endOfStream ? 10000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || ++waits > 50) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(index), info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /** Ends the stream, stops and frees the codec and the muxer, then tells the listener the recording stopped. */
    public void release() {
        if (codec != null) {
            try {
                drain(true);
                codec.stop();
            } catch (IllegalStateException e) {
                // The codec was never started or already failed; it is released below anyway.
            }
            codec.release();
            codec = null;
        }
        if (muxer != null) {
            try {
                if (track >= 0) {
                    muxer.stop();
                }
            } catch (IllegalStateException e) {
                // No frame was written; the file is left as it is.
            }
            muxer.release();
            muxer = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (listener != null) {
            listener.onMuxerStopped();
        }
    }
}
