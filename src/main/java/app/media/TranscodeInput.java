/*
 * Holds settings and state for one input: paths, a callback, a track index starting at -1, an
 * enabled flag starting true and a two-thread executor. findVideoTrack opens a file on the given
 * extractor, selects the first track whose MIME begins with video/ and returns that track's
 * format.
 */
package app.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import androidx.activity.h_2;

import callbacks.ProgressCallback;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TranscodeInput {
    public final h_2 finishTask;
    public ProgressCallback callback;
    public int trackIndex;
    public String outputPath;
    public String tempPath;
    public String errorMessage;
    public String sourcePath;
    public final ExecutorService executor;
    public boolean enabled;

    public TranscodeInput() {
        this.trackIndex = -1;
        this.enabled = true;
        this.finishTask = new h_2(23, this);
        this.executor = Executors.newFixedThreadPool(2);
    }

    public static MediaFormat findVideoTrack(
            TranscodeInput transcodeInput, MediaExtractor mediaExtractor, String inputFilePath)
            throws IOException {
        // An IOException from opening the file propagates, and a file with no video track ends in
        // a RuntimeException.
        mediaExtractor.setDataSource(inputFilePath);
        for (int i3 = 0; i3 < mediaExtractor.getTrackCount(); i3++) {
            MediaFormat trackFormat = mediaExtractor.getTrackFormat(i3);
            if (trackFormat.getString("mime").startsWith("video/")) {
                mediaExtractor.selectTrack(i3);
                return trackFormat;
            }
        }
        throw new RuntimeException("No video track found in file.");
    }

}
