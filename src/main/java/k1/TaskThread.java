package k1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES20;

import androidx.exifinterface.media.ExifInterface;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ShootingType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.camera2.CaptureCallback;
import app.camera2.ManyMeFragment;
import app.cast.parcel.Asserts;
import app.encoder.Encoder;
import app.media.TranscodeSession;
import egl.EglSurface;
import filter.EglCore;
import texture.TextureFrameReader;

/**
 * Background work of the camera modes. Kind 6 merges a many-me photo run: shot i gives the i-th
 * vertical strip of the picture as it stands upright, counted from its left, so each pose stands
 * in its own part of the frame. The first shot's EXIF orientation decides for the whole run: the
 * strips are rows of the stored pixels when it turns a quarter (90 or 270), columns otherwise, and
 * for 90 and 180 the stored strips run from the last shot; the joined photo keeps that orientation.
 * A video run joins its clips the same way by the first clip's rotation, frame by frame, into a
 * video in the album's folder. Results go through CaptureCallback mode 0.
 */
public final class TaskThread extends Thread {
    public final int kind;
    public final Object target;

    public TaskThread(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ManyMeFragment fragment = (ManyMeFragment) target;
        List<String> paths = new ArrayList<>();
        for (Object path : fragment.capturedList) {
            paths.add((String) path);
        }
        if (fragment.shootingType != ShootingType._Photo) {
            File video = Asserts.createVideoFile();
            CaptureCallback videoCallback = new CaptureCallback(fragment, video.getAbsolutePath(), 0);
            try {
                joinClips(paths, video, videoCallback);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                video.delete();
                videoCallback.onResult(fragment.getString(R.string.拼接失败));
                return;
            }
            videoCallback.onSuccess();
            return;
        }
        File output = new File(new File(paths.get(0)).getParentFile(), "many_me_" + System.currentTimeMillis() + ".jpg");
        CaptureCallback callback = new CaptureCallback(fragment, output.getAbsolutePath(), 0);
        Bitmap merged = null;
        Canvas canvas = null;
        String orientation = null;
        int degrees = 0;
        int count = paths.size();
        for (int i = 0; i < count; i++) {
            Bitmap shot = BitmapFactory.decodeFile(paths.get(i));
            if (shot == null) {
                callback.onResult(fragment.getString(R.string.拼接失败));
                return;
            }
            ExifInterface exif;
            try {
                exif = new ExifInterface(paths.get(i));
            } catch (IOException e) {
                callback.onResult(fragment.getString(R.string.拼接失败));
                return;
            }
            if (merged == null) {
                merged = Bitmap.createBitmap(shot.getWidth(), shot.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(merged);
                orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
                degrees = exif.getRotationDegrees();
            }
            int s = degrees == 90 || degrees == 180 ? count - 1 - i : i;
            Rect strip = degrees % 180 != 0
                    ? new Rect(0, merged.getHeight() * s / count, merged.getWidth(), merged.getHeight() * (s + 1) / count)
                    : new Rect(merged.getWidth() * s / count, 0, merged.getWidth() * (s + 1) / count, merged.getHeight());
            canvas.drawBitmap(shot, strip, strip, null);
            shot.recycle();
            callback.onProgress(100.0 * (i + 1) / count);
        }
        try {
            try (FileOutputStream out = new FileOutputStream(output)) {
                merged.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            ExifInterface exif = new ExifInterface(output);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        } catch (java.io.IOException e) {
            callback.onResult(fragment.getString(R.string.拼接失败));
            return;
        }
        callback.onSuccess();
    }

    /**
     * Copies into joined the i-th strip, counted from the left of the frame as it plays with the
     * rotation, from frame i: frames are RGBA rows of width × height pixels from the stored top, cut
     * into as many rows as there are frames when the rotation is 90 or 270, columns otherwise; for
     * 90 and 180 stored strip i comes from frame count - 1 - i.
     */
    public static void joinStrips(byte[][] frames, byte[] joined, int width, int height, int rotation) {
        int count = frames.length;
        for (int i = 0; i < count; i++) {
            byte[] frame = frames[rotation == 90 || rotation == 180 ? count - 1 - i : i];
            if (rotation % 180 != 0) {
                int from = width * 4 * (height * i / count);
                System.arraycopy(frame, from, joined, from, width * 4 * (height * (i + 1) / count) - from);
                continue;
            }
            int left = width * i / count * 4;
            int length = width * (i + 1) / count * 4 - left;
            for (int row = 0; row < height; row++) {
                System.arraycopy(frame, row * width * 4 + left, joined, row * width * 4 + left, length);
            }
        }
    }

    /**
     * Decodes the clips side by side into a TextureFrameReader, one frame of each at a time, joins
     * their strips and encodes the result to AVC at clip 0's size and times, until a clip ends.
     * The output plays with clip 0's rotation, which alone gives the strips' direction and order.
     */
    public static void joinClips(List<String> paths, File output, CaptureCallback callback) throws IOException {
        int count = paths.size();
        MediaExtractor[] extractors = new MediaExtractor[count];
        MediaFormat[] formats = new MediaFormat[count];
        TranscodeSession[] clips = new TranscodeSession[count];
        MediaCodec[] decoders = new MediaCodec[count];
        Encoder encoder = null;
        EglSurface eglSurface = null;
        EglCore eglCore = null;
        TextureFrameReader reader = null;
        try {
            for (int i = 0; i < count; i++) {
                extractors[i] = new MediaExtractor();
                formats[i] = TranscodeSession.selectVideoTrack(extractors[i], paths.get(i));
                // Each clip's session holds only that decoder's end-of-input flag for drainCodec.
                clips[i] = new TranscodeSession(null);
            }
            int width = formats[0].getInteger(MediaFormat.KEY_WIDTH);
            int height = formats[0].getInteger(MediaFormat.KEY_HEIGHT);
            int rotation = formats[0].containsKey(MediaFormat.KEY_ROTATION) ? formats[0].getInteger(MediaFormat.KEY_ROTATION) : 0;
            long durationUs = formats[0].getLong(MediaFormat.KEY_DURATION);
            encoder = Encoder.video(output, width, height, 30, rotation, null);
            eglSurface = new EglSurface(encoder.inputSurface, EglSurface.FLAG_RECORDABLE);
            eglSurface.makeCurrent();
            eglCore = new EglCore();
            reader = new TextureFrameReader(eglCore);
            eglCore.setSize(width, height);
            reader.pixelBuffer = ByteBuffer.allocateDirect(width * height * 4);
            reader.pixelData = new byte[count][width * height * 4];
            byte[] joined = new byte[width * height * 4];
            for (int i = 0; i < count; i++) {
                decoders[i] = TranscodeSession.createVideoDecoder(formats[i], reader.surfaces[i]);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (!inputDone) {
                long timeUs = 0;
                // The surfaces share one frame flag, so each clip renders and is read in turn.
                for (int i = 0; i < count && !inputDone; i++) {
                    inputDone = !renderNextFrame(clips[i], decoders[i], extractors[i], info);
                    if (i == 0) {
                        timeUs = info.presentationTimeUs;
                    }
                    if (!inputDone) {
                        reader.updateTexImages();
                        reader.readPixels(i);
                    }
                }
                if (!inputDone) {
                    joinStrips(reader.pixelData, joined, width, height, rotation);
                    // The rows were read bottom-up from a picture drawn upside down, so they run
                    // from its top, and the joined texture is drawn with v flipped to stand upright.
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, reader.textureId);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(joined));
                    reader.glHelper.draw(reader.textureId, reader.vertexBuffer, reader.texCoordBuffer);
                    EGLExt.eglPresentationTimeANDROID(eglSurface.display, eglSurface.surface, timeUs * 1000);
                    EGL14.eglSwapBuffers(eglSurface.display, eglSurface.surface);
                    encoder.drain(false);
                    callback.onProgress(Math.min(100.0, 100.0 * timeUs / durationUs));
                }
            }
        } catch (IOException | RuntimeException e) {
            releaseAfterFailure(extractors, decoders, reader, encoder, eglCore, eglSurface);
            throw e;
        }
        callback.onProgress(100.0);
        for (int i = 0; i < count; i++) {
            decoders[i].stop();
            decoders[i].release();
            extractors[i].release();
            reader.surfaces[i].release();
            reader.surfaceTextures[i].release();
        }
        // Ends the stream, writes the encoder's last frames and closes the file.
        encoder.release();
        eglCore.release();
        eglSurface.release();
    }

    private static void releaseAfterFailure(MediaExtractor[] extractors, MediaCodec[] decoders, TextureFrameReader reader,
                                            Encoder encoder, EglCore eglCore, EglSurface eglSurface) {
        for (int i = 0; i < extractors.length; i++) {
            try {
                if (decoders[i] != null) decoders[i].release();
            } catch (Exception ignored) {
            }
            try {
                if (extractors[i] != null) extractors[i].release();
            } catch (Exception ignored) {
            }
            try {
                if (reader != null) {
                    reader.surfaces[i].release();
                    reader.surfaceTextures[i].release();
                }
            } catch (Exception ignored) {
            }
        }
        try {
            if (encoder != null) encoder.release();
        } catch (Exception ignored) {
        }
        try {
            if (eglCore != null) eglCore.release();
        } catch (Exception ignored) {
        }
        try {
            if (eglSurface != null) eglSurface.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Drains the clip's decoder until it renders a frame into its surface; false at the clip's end,
     * the buffer that carries the end-of-stream flag, with or without a frame.
     */
    private static boolean renderNextFrame(TranscodeSession clip, MediaCodec decoder, MediaExtractor extractor, MediaCodec.BufferInfo info) {
        boolean drained;
        while (!(drained = TranscodeSession.drainCodec(clip, decoder, extractor, info, true)) || info.size == 0) {
            if (drained && (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return false;
            }
        }
        return (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0;
    }
}
