package egl;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Setup of the developer test that ClickDispatcher kind 6 builds: the source and effect video
 * paths, their extractors, selected track formats and decoders, the AVC encoder, the MPEG-4 muxer
 * and the executor that runs editTask. The first commit holds no edit worker and nothing builds
 * kind 6, so editTask stays unset until one is given.
 */
public class VideoEditConfig {
    public String sourcePath;
    public String filterPath;
    public String outputPath;
    public long startTime;
    public MediaExtractor sourceExtractor;
    public MediaFormat sourceFormat;
    public MediaExtractor filterExtractor;
    public MediaFormat filterFormat;
    public MediaCodec sourceDecoder;
    public MediaCodec filterDecoder;
    public MediaCodec encoder;
    public MediaMuxer muxer;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Runnable editTask;
}
