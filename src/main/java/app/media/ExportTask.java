/*
 * Composites a list of clips under an effect video and encodes the result to H.264 through a
 * MediaCodec input surface, with optional transitions between clips. run() does everything in one
 * loop. Each pass feeds the clip decoder only while the clip's timeline position is not ahead of
 * the effect video's position. It then decodes one effect sample, draws the EglCore filter chain
 * into the encoder surface and drains the encoder into the session's muxer. Decoded pictures
 * arrive through three surfaces: A for the current clip, B for the incoming clip during a
 * transition, and C for the effect video. The first filter slot is swapped between a pass-through
 * and a transition filter, and the last slot blends the effect over the clip. The TranscodeSession
 * is shared state: its start time and clip index are advanced here, its muxer lock and finished
 * flag are changed by other code, and teardown waits for that flag before the muxer is released.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import app.camera2.CaptureCallback;
import egl.EglSurface;
import filter.EglCore;
import filter.Filter;
import filter.PassFilter;
import filter.ShaderFilter;
import telvibex.Transition;
import telvibex.TransitionFilter;
import texture.TextureSurfaces;
import transition2.StringHolder;
import transition2.TransitionConfig;
import transition2.TransitionType;

/**
 * run() blocks on frame-ready waits, on the muxer lock and in a polling sleep until the whole
 * export is finished, so it is expected to be executed on a thread of its own.
 */
public final class ExportTask implements Runnable {

    /**
     * Shared session: run() reads the effect path, clip list and transition list from its source,
     * advances its startTimeUs and sampleCount as the export proceeds, writes encoded samples to
     * its muxer and reports progress through its callback.
     */
    public final TranscodeSession exporter;

    /**
     * Only stores the session; all codec, GL and muxer work happens when run() is executed.
     */
    public ExportTask(TranscodeSession exporter) {
        this.exporter = exporter;
    }

    /**
     * Runs the export synchronously: set-up, then the decode/render/encode loop until the encoder
     * emits end of stream, then teardown. Codec IOExceptions, interrupted waits and frame timeouts
     * are rethrown as RuntimeException, and the release steps at the end run only when the loop
     * completes normally.
     */
    @Override
    public final void run() {
        // EFFECT VIDEO EXTRACT
        MediaExtractor musicExtractor = new MediaExtractor();
        // The effect video's format; its duration is kept as the 100 percent reference for the
        // progress callback, while its frames drive the output timing.
        MediaFormat musicInputFormat = TranscodeSession.selectVideoTrack(musicExtractor, (String) exporter.source.filterPath);
        // Used only as the denominator of the progress percentage reported from the encoder drain.
        long musicDurationUs = musicInputFormat.getLong(MediaFormat.KEY_DURATION);

        // VIDEO EXTRACT
        MediaExtractor videoExtractor = new MediaExtractor();
        // Starts the clip loop on the first clip in the list; this extractor is replaced by a
        // fresh one at every clip boundary.
        MediaFormat videoInputFormat = TranscodeSession.selectVideoTrack(videoExtractor, ((StringHolder[]) exporter.source.stringHolders)[0].text);

        // Per-clip value: it decides when a transition starts and is added to the pacing offset
        // when the clip ends, and it is reloaded from each following clip.
        long videoDurationUs = videoInputFormat.getLong(MediaFormat.KEY_DURATION);

        // INPUT FORMAT
        int width = videoInputFormat.getInteger(MediaFormat.KEY_WIDTH);
        // Output width and height come from the first clip only; every later clip and the effect
        // video are drawn at this size.
        int height = videoInputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // The first clip's frame rate sets only the initial pacing step for clip samples; the
        // encoder is configured for a fixed 30 fps.
        int fps = videoInputFormat.getInteger(MediaFormat.KEY_FRAME_RATE);

        MediaFormat outputFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);

        // 7.5 bits per pixel per second: for 1920x1080 the int product 30*1920*1080 is 62,208,000,
        // and times 0.25 this gives 15,552,000 bit/s.
        int bitrate = (int) (30 * width * height * 0.25);

        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        // 30 fps matches the effect timeline, which advances exporter.startTimeUs by 33,333
        // microseconds per effect sample and supplies the timestamps of the encoded frames.
        outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);

        // KEY_MAX_FPS_TO_ENCODER exists from API 29; on older releases the key is not set.
        if (Build.VERSION.SDK_INT >= 29) {
            outputFormat.setFloat(MediaFormat.KEY_MAX_FPS_TO_ENCODER,30);
        }
        // Requests one key frame per second of output.
        outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // COLOR_FormatSurface makes the encoder take frames from its input Surface instead of from
        // byte buffers, so frames reach it only through the EGL swaps in the loop.
        outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        // VIDEO ENCODER SETUP: Draw frames from Surface

        MediaCodec encoder = null;
        try {
            // A missing AVC encoder surfaces as an IOException, rethrown unchecked so run() keeps
            // the Runnable signature.
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // configure must come before createInputSurface, and createInputSurface before start; this
        // order satisfies both.
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        Surface encoderSurface = encoder.createInputSurface();

        // GPU Render configuration
        EglSurface eglSurface = new EglSurface(encoderSurface, 1);

        // Made current on this thread so that the GL draws and the eglSwapBuffers calls in the
        // loop target the encoder's input surface.
        eglSurface.makeCurrent();

        // NOTE: after configure() creates    encoder surface
        encoder.start();

        // Filter order matters: index 0 is the slot that is swapped between a PassFilter and a
        // transition filter, and the ShaderFilter added second stays the last pass that writes the
        // final image.
        EglCore eglCore = new EglCore();

        // Holds the filter currently in slot 0 so replaceFilter can find it. It is null while a
        // transition filter occupies the slot, and a new PassFilter is created when the transition
        // ends.
        PassFilter passFilter;
        eglCore.addFilter(passFilter = new PassFilter());
        // The fragment shader reads the effect frame as two stacked halves. The top half, sampled
        // at y/2, is added as colour, and the red channel of the bottom half, sampled at 0.5 +
        // y/2, masks the clip, so the result is clip*(1 - mask.r) + top. A mask red of 1.0 leaves
        // only the effect colour; a red of 0.0 keeps the clip plus the effect colour.
        eglCore.addFilter(new ShaderFilter(
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "#extension GL_OES_EGL_image_external : require\nvarying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform samplerExternalOES specialEffectTexture;\nconst lowp vec2 seBottomW = vec2(0.0,0.5);\n \nvoid main()\n{\n     highp vec2 topCoordinate = vec2(textureCoordinate.x, textureCoordinate.y / 2.0);\n     highp vec2 bottomCoordinate = vec2(textureCoordinate.x, 0.5 + textureCoordinate.y / 2.0);\n     lowp vec4 topSEColor = texture2D(specialEffectTexture, topCoordinate);\n     lowp vec4 bottomSEColor = texture2D(specialEffectTexture, bottomCoordinate);\n     lowp vec4 inputColor = texture2D(inputImageTexture, textureCoordinate);\n     gl_FragColor = gl_FragColor = inputColor * (1.0 - bottomSEColor.r) + topSEColor;\n}",
                false
        ));

        // Provides the three decoder targets: surfaceA for the current clip, surfaceB for the
        // incoming clip and surfaceC for the effect. Each has its SurfaceTexture and external
        // texture (textureA/B/C) and a way to wait until a decoded frame has arrived.
        TextureSurfaces offscreenSurface = new TextureSurfaces(eglCore);
        Size outputSize = new Size(width, height);
        // Gives the filter chain the output frame size taken from the first clip.
        offscreenSurface.eglCore.setSize(outputSize.getWidth(), outputSize.getHeight());

        // decoders rendering into the offscreen surfaces
        MediaCodec audioDecoder = TranscodeSession.createVideoDecoder(musicInputFormat, offscreenSurface.surfaceC);
        // The effect video's decoder, held in audioDecoder, writes into surfaceC; the first clip's
        // decoder writes into surfaceA.
        MediaCodec fistDecoder = TranscodeSession.createVideoDecoder(videoInputFormat, offscreenSurface.surfaceA);

        // Always refers to the clip decoder being fed. It is reassigned at each clip boundary and
        // is the one stopped at teardown.
        MediaCodec decoder = fistDecoder;
        // Non-null only while a transition occupies slot 0; its progress is advanced after each
        // effect frame.
        Transition transitionFilter = null;

        // One BufferInfo is shared by the clip decoder, the effect decoder and the encoder. Each
        // dequeue overwrites it, so its fields must be read before the next dequeue on any codec.
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        // Set only when the encoder reports end of stream; this ends the main loop.
        boolean outputDone = false;

        // Set once the effect video has no more samples. It also stops the clip block, so the
        // effect video's length bounds the output.
        boolean inputDone = false;

        // Timestamp of the current clip's first sample, or -1 until read; elapsed clip time is
        // presentationTimeUs minus this value.
        long firstFrameTimeUs = -1;

        // composition of two clips
        // 构图两个片段
        boolean generating = false;
        // inTransition spans the whole transition. generating is set once the incoming clip has
        // played half the transition, and it triggers the return to a pass-through filter.
        boolean inTransition = false;
        // set once the next clip's decoder has been opened during a transition
        boolean nextClipLoaded = false;
        // Total duration of finished clips, so the clip position previousTimeOffsetUs +
        // sampleIndex*frameTimeUs stays continuous across clip boundaries.
        long previousTimeOffsetUs = 0;
        // Number of clip buffers drained since the current clip started, counting empty ones.
        long sampleIndex = 0;

        // Nominal time per clip sample: 1_000_000/30 is 33,333 microseconds, and an fps of 0 would
        // throw ArithmeticException. The clip block below runs only while the clip position is at
        // or before exporter.startTimeUs. After 3 samples at 30 fps the clip sits at 99,999 and
        // waits until the effect timeline reaches that value.
        long frameTimeUs = 1_000_000 / fps;

        // MAIN
        while (!outputDone) {

            // LINK THE DECODER INPUT TO THE SOURCE
            pipeLoop:
            if ((sampleIndex * frameTimeUs) + previousTimeOffsetUs <= exporter.startTimeUs && !inputDone) {
                // Read once per clip, because the value is reset to -1 at every boundary, from the
                // extractor's current sample time.
                if (firstFrameTimeUs == -1)
                    firstFrameTimeUs = videoExtractor.getSampleTime();

                // drainCodec is given the session, the clip decoder and its extractor and fills
                // bufferInfo; the block runs only when it returns true. Its last argument is false
                // only while generating is set.
                if (TranscodeSession.drainCodec(exporter, decoder, videoExtractor, bufferInfo, !generating)) {

                    // A zero size means the buffer carries no picture, such as a bare
                    // end-of-stream buffer, so nothing is awaited or checked for transitions.
                    boolean hasFrame = bufferInfo.size > 0;

                    // Counted for every drained buffer, with or without a picture, so the pacing
                    // position also advances on empty buffers.
                    sampleIndex++;
                    // RENDERING FRAME
                    if (hasFrame) {
                        // Once the incoming clip's decoder exists during a transition, its
                        // pictures land on surfaceB, so the wait happens there; in every other
                        // case the frame is awaited on surfaceA.
                        if (inTransition && nextClipLoaded)
                            offscreenSurface.awaitFrameB();
                        else offscreenSurface.awaitFrameA();

                        // The transition at index sampleCount joins clip sampleCount to clip
                        // sampleCount + 1.
                        TransitionConfig[] transitions = (TransitionConfig[]) exporter.source.transitionConfigs;

                        // A transition starts when half its duration remains in the current clip.
                        // For a 5,000,000 microsecond clip and a 1,000,000 transition it begins
                        // once elapsed time reaches 4,500,000; the second half is played into the
                        // next clip. The transition index must be in range, its type must not be
                        // NULL and no other transition may be running.
                        if ( exporter.sampleCount < transitions.length &&
                                transitions[exporter.sampleCount].type != TransitionType.NULL &&
                                !inTransition && (bufferInfo.presentationTimeUs - firstFrameTimeUs) >= (videoDurationUs - transitions[exporter.sampleCount].duration / 2)) {

                            // nextClipLoaded is cleared so frames keep coming from surfaceA until
                            // this clip ends and its successor's decoder is created on surfaceB.
                            inTransition = true;
                            nextClipLoaded = false;

                            // Same microsecond scale as the timestamps it is compared with, and
                            // handed to the filter as its length.
                            long duration = transitions[exporter.sampleCount].duration;
                            // Each TransitionType ordinal from 1 to 12 gets its own
                            // TransitionFilter type code; any other ordinal throws and aborts the
                            // export.
                            switch (transitions[exporter.sampleCount].type.ordinal()) {
                                case 1:
                                    transitionFilter = new TransitionFilter(7, duration);
                                    break;
                                case 2:
                                    transitionFilter = new TransitionFilter(11, duration);
                                    break;
                                case 3:
                                    transitionFilter = new TransitionFilter(9, duration);
                                    break;
                                case 4:
                                    transitionFilter = new TransitionFilter(5, duration);
                                    break;
                                case 5:
                                    transitionFilter = new TransitionFilter(0, duration);
                                    break;
                                case 6:
                                    transitionFilter = new TransitionFilter(1, duration);
                                    break;
                                case 7:
                                    transitionFilter = new TransitionFilter(3, duration);
                                    break;
                                case 8:
                                    transitionFilter = new TransitionFilter(2, duration);
                                    break;
                                case 9:
                                    transitionFilter = new TransitionFilter(6, duration);
                                    break;
                                case 10:
                                    transitionFilter = new TransitionFilter(10, duration);
                                    break;
                                case 11:
                                    transitionFilter = new TransitionFilter(8, duration);
                                    break;
                                case 12:
                                    transitionFilter = new TransitionFilter(4, duration);
                                    break;
                                default:
                                    throw new RuntimeException("No transition type.");
                            }

                            // The transition filter takes slot 0, so from the next render on the
                            // first pass draws both clip textures. passFilter is nulled because
                            // that object has left the chain.
                            eglCore.replaceFilter(passFilter, transitionFilter);
                            passFilter = null;

                            // When a following clip exists, a throwaway decoder on surfaceB
                            // renders one picture of it, so textureB holds an image of the next
                            // clip before that clip's real decoder is created at the boundary.
                            StringHolder[] clips = (StringHolder[]) exporter.source.stringHolders;
                            if (exporter.sampleCount + 1 < clips.length) {
                                MediaExtractor extractor = new MediaExtractor();
                                // A separate extractor, so the next clip's position here does not
                                // affect the one opened later at the boundary.
                                MediaFormat inputFormat = TranscodeSession.selectVideoTrack(extractor, clips[exporter.sampleCount + 1].text);
                                MediaCodec dec2 = TranscodeSession.createVideoDecoder(inputFormat, offscreenSurface.surfaceB);
                                // 创建缓冲区信息对象
                                MediaCodec.BufferInfo NULL = new MediaCodec.BufferInfo();
                                // ++retryCount < 15 allows at most 14 passes. Each output dequeue
                                // waits up to 30,000 microseconds, so priming gives up after about
                                // 420 ms without output.
                                boolean outputDone2 = false;
                                int retryCount = 0; // 添加重试计数器
                                while (!outputDone2 && ++retryCount < 15) { // 加重试上限
                                    // Non-blocking; when no input buffer is free the pass only
                                    // polls for output.
                                    int inIndex = dec2.dequeueInputBuffer(0);
                                    if (inIndex >= 0) {
                                        ByteBuffer buffer = dec2.getInputBuffer(inIndex);
                                        buffer.clear();

                                        // Reads the sample at the extractor's current position
                                        // with its own timestamp and flags; a size of zero or less
                                        // queues nothing.
                                        long sampleTime = extractor.getSampleTime();
                                        int sampleSize = extractor.readSampleData(buffer, 0);

                                        if (sampleSize > 0) {
                                            dec2.queueInputBuffer(inIndex, 0, sampleSize, sampleTime, extractor.getSampleFlags());
                                        }
                                    }
                                    // 输出端处理
                                    int outIndex = dec2.dequeueOutputBuffer(NULL, 30000);
                                    // The first output buffer ends the priming, whether or not it
                                    // carried a picture.
                                    if (outIndex >= 0) {
                                        boolean doRender = NULL.size > 0;
                                        // Rendering with true sends the picture to surfaceB, and
                                        // awaitFrameB waits until it has arrived before the loop
                                        // goes on.
                                        dec2.releaseOutputBuffer(outIndex, doRender);
                                        if (doRender) {
                                            offscreenSurface.awaitFrameB();
                                        }
                                        outputDone2 = true;
                                    }
                                }

                                // 释放资源
                                extractor.release();
                                // Only the priming decoder and extractor are stopped and released
                                // here; the real decoder for the next clip is created at the
                                // end-of-stream boundary.
                                dec2.stop();
                                dec2.release();
                            }

                            // Leaves the labelled if, so this buffer skips the generating check
                            // and the end-of-stream test below.
                            break pipeLoop;
                        }

                        // The transition ends in the next clip once elapsed time there reaches
                        // half the transition that started it; with a 1,000,000 microsecond
                        // transition this is 500,000 into the next clip. nextClipLoaded is set
                        // only after sampleCount was incremented, so sampleCount - 1 is at least
                        // 0.
                        if (!generating && nextClipLoaded && inTransition &&
                                (bufferInfo.presentationTimeUs - firstFrameTimeUs) >=
                                (transitions[exporter.sampleCount - 1].duration / 2))
                            generating = true;
                    }
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // The mask test above matches END_OF_STREAM whether or not the buffer
                        // also carries a frame. Adding the finished clip's duration keeps the pacing
                        // position continuous across clips.
                        previousTimeOffsetUs += videoDurationUs;
                        // Moves to the next clip; the same counter also selects the next
                        // transition and the next clip path.
                        exporter.sampleCount++;
                        StringHolder[] clips = (StringHolder[]) exporter.source.stringHolders;
                        // Past the last clip nothing is reopened: the finished decoder and
                        // extractor stay in place for teardown, and only sampleIndex is reset.
                        if (exporter.sampleCount < clips.length) {
                            // The finished clip's decoder and extractor are released before their
                            // replacements are created, so each boundary leaves one clip decoder
                            // alive.
                            decoder.release();
                            videoExtractor.release();

                            videoExtractor = new MediaExtractor();
                            MediaFormat inputFormat = TranscodeSession.selectVideoTrack(videoExtractor, clips[exporter.sampleCount].text);
                            videoDurationUs = inputFormat.getLong(MediaFormat.KEY_DURATION);

                            // Each clip's own frame rate sets its pacing step; a 25 fps clip gives
                            // 40,000 microseconds per sample.
                            int fps2 = inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                            frameTimeUs = 1_000_000 / fps2;

                            // A clip that begins during a transition decodes into surfaceB.
                            // textureA keeps the outgoing clip's last frame while the transition
                            // filter blends toward textureB.
                            if (inTransition)
                                decoder = TranscodeSession.createVideoDecoder(inputFormat, offscreenSurface.surfaceB);
                            else decoder = TranscodeSession.createVideoDecoder(inputFormat, offscreenSurface.surfaceA);

                            // Clears the session's end-of-input state left by the previous clip
                            // before the new extractor is drained.
                            exporter.inputEnded = false;
                            // Forces the next pass to read the new clip's first sample time, so
                            // elapsed time restarts from zero.
                            firstFrameTimeUs = -1;

                            // Set after every switch, but it only matters while inTransition,
                            // where it routes the waits to surfaceB and enables the generating
                            // check.
                            nextClipLoaded = true;
                        }
                        // Pacing restarts at zero samples, and previousTimeOffsetUs carries the
                        // finished clip's length.
                        sampleIndex = 0;
                    }
                } else if (generating) {

                    // Runs when drainCodec returns false while generating is set. A fresh
                    // PassFilter goes back into slot 0, so the chain again reads only textureA.
                    passFilter = new PassFilter();
                    eglCore.replaceFilter(transitionFilter, passFilter);

                    transitionFilter = null;

                    // setOutputSurface moves the clip decoder from surfaceB to surfaceA without
                    // recreating it. One more buffer is then drained and awaited there, so
                    // textureA holds the incoming clip before the pass-through filter reads it.
                    decoder.setOutputSurface(offscreenSurface.surfaceA);
                    if (TranscodeSession.drainCodec(exporter, decoder, videoExtractor, bufferInfo, true) && bufferInfo.size > 0)
                        offscreenSurface.awaitFrameA();

                    // All three flags are cleared together, so the next transition in the list can
                    // start.
                    generating = false;
                    inTransition = false;
                    nextClipLoaded = false;
                }
            }

            // LINK THE EFFECT DECODER INPUT TO THE SOURCE
            if (!inputDone) {
                // Non-blocking: at most one effect sample is queued per loop pass.
                int decInputIndex = audioDecoder.dequeueInputBuffer(0);

                if (decInputIndex >= 0) {
                    ByteBuffer buffer = audioDecoder.getInputBuffer(decInputIndex);
                    buffer.clear();

                    // Fills the buffer from the extractor's current sample; the extractor is
                    // advanced only after a successful queue.
                    int sampleSize = musicExtractor.readSampleData(buffer, 0);

                    if (sampleSize > 0) {
                        // Effect samples are timestamped with exporter.startTimeUs rather than the
                        // extractor time, which puts the output on a fixed 30 fps grid. The same
                        // value paces the clip block.
                        audioDecoder.queueInputBuffer(decInputIndex, 0, sampleSize, exporter.startTimeUs, musicExtractor.getSampleFlags());
                        musicExtractor.advance();
                        // 1_000_000/30 is 33,333, so after 30 samples startTimeUs has grown by
                        // 999,990 microseconds.
                        exporter.startTimeUs += 1_000_000 / 30;
                    } else {
                        // A read of zero or less means the effect video is exhausted. End of
                        // stream is queued, and inputDone stops both effect input and clip
                        // feeding.
                        audioDecoder.queueInputBuffer(decInputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);

                        inputDone = true;
                    }
                }
            }

            // Non-blocking, so every pass still reaches the encoder drain even when no effect
            // frame is ready.
            int status = audioDecoder.dequeueOutputBuffer(bufferInfo, 0);
            if (status >= 0) {

                // Only buffers with data are drawn. Empty ones, such as end of stream, skip
                // compositing but still reach the end-of-stream and transition-progress checks
                // below.
                boolean doRender = (bufferInfo.size > 0);

                // RENDERING FRAME
                audioDecoder.releaseOutputBuffer(status, doRender);

                if (doRender) {
                    // Waits until surfaceC's frame-available signal sets frameReadyC. Each wait is
                    // capped at 10 seconds, and a flag still false afterwards throws and aborts
                    // the export. The flag is cleared under the lock, so the next frame has to be
                    // signalled again.
                    synchronized (offscreenSurface.frameLockC) {
                        while (!offscreenSurface.frameReadyC) {
                            try {
                                offscreenSurface.frameLockC.wait(10000L);
                                if (!offscreenSurface.frameReadyC) {
                                    throw new RuntimeException("Surface frame wait timed out");
                                }
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        offscreenSurface.frameReadyC = false;
                    }
                    // Latches the newest effect picture into textureC; it follows the wait so that
                    // the picture is already there.
                    offscreenSurface.surfaceTextureC.updateTexImage();

                    // opengl drawing for all frames
                    EglCore renderCore = offscreenSurface.eglCore;
                    // When the core is not ready or lacks framebuffers or filters, no pass is
                    // drawn, but the presentation time and swap below still run.
                    renderCore.update();

                    if (renderCore.ready && renderCore.framebuffers != null && renderCore.framebufferTextures != null) {
                        if (renderCore.filters != null) {
                            FloatBuffer glTextureBuffer = renderCore.glTextureBuffer;
                            FloatBuffer cubeBuffer = renderCore.glCubeBuffer;

                            // Each pass except the last renders into framebuffers[i], and that
                            // framebuffer's texture feeds the next pass; the last pass draws to
                            // the current EGL surface. With the two filters above, pass 0 renders
                            // textureA into framebuffer 0, and pass 1, the ShaderFilter, blends
                            // that result with textureC onto the encoder surface.
                            int size = renderCore.filters.size();
                            // The first pass always reads the current clip's external texture A.
                            int previousTexture = offscreenSurface.textureA;

                            for (int i = 0; i < size; i++) {

                                Filter filter = renderCore.filters.get(i);

                                boolean isNotLast = i < size - 1;

                                if (isNotLast) {
                                    // Non-last passes render into their framebuffer; the last pass
                                    // keeps the default framebuffer.
                                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderCore.framebuffers[i]);
                                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                                }

                                if (i == 0) {
                                    // A Transition in slot 0 is drawn directly: textureA, the
                                    // outgoing clip, on unit 0 and textureB, the incoming clip, on
                                    // unit 1, both as external textures, with the progress uniform
                                    // taken from the filter.
                                    if(filter instanceof Transition) {

                                        TransitionFilter transition1 = (TransitionFilter) filter;

                                        // Every case of this switch, default included, issues the
                                        // same GL calls, so the transition's look comes only from
                                        // the program and locations held by transition1.
                                        switch (transition1.type) {
                                            case 0: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                // The value computed after the previous effect
                                                // frame, between 0 and 1 once the transition has
                                                // started.
                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                // Four vertices from cubeBuffer, drawn as a triangle
                                                // strip, cover the full quad.
                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 1: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 2: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 3: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 4: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 5: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 6: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 7: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 8: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 9: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            case 10: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                            default: {
                                                GLES20.glUseProgram(transition1.program);
                                                GLES20.glViewport(0, 0, transition1.width, transition1.height);
                                                cubeBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.positionLocation);
                                                glTextureBuffer.position(0);
                                                GLES20.glVertexAttribPointer(transition1.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, glTextureBuffer);
                                                GLES20.glEnableVertexAttribArray(transition1.texCoordLocation);

                                                GLES20.glUniform1f(transition1.progressLocation, transition1.progress);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, previousTexture);
                                                GLES20.glUniform1i(transition1.inputTextureLocation, 0);

                                                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureB);
                                                GLES20.glUniform1i(transition1.texture2Location, 1);

                                                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                                GLES20.glDisableVertexAttribArray(transition1.positionLocation);
                                                GLES20.glDisableVertexAttribArray(transition1.texCoordLocation);
                                                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                                                break;
                                            }
                                        }
                                    }
                                    else filter.draw(previousTexture, cubeBuffer, glTextureBuffer);
                                } else {

                                    // Passes after the first read a framebuffer texture, so they
                                    // default to the framebuffer texture coordinates.
                                    FloatBuffer textureBuffer = renderCore.glFramebufferTextureBuffer;

                                    // Second-to-last pass; for a chain of odd length it uses
                                    // glTextureBuffer instead. With the two-filter chain, size - 2
                                    // is 0, so pass 1 never takes this branch; with three filters,
                                    // pass 1 would take it with glTextureBuffer.
                                    if (i == size - 2) {
                                        if (size % 2 != 0)
                                            textureBuffer = glTextureBuffer;
                                        filter.draw(previousTexture, cubeBuffer, textureBuffer);
                                    } else {
                                        // A ShaderFilter is drawn here directly because it needs a
                                        // second sampler. The previous pass's output is bound as
                                        // GL_TEXTURE_2D on unit 0 and the effect frame textureC as
                                        // an external texture on unit 1, matching the shader's
                                        // inputImageTexture and specialEffectTexture uniforms.
                                        if (filter instanceof ShaderFilter) {
                                            ShaderFilter shaderFilter = (ShaderFilter) filter;
                                            GLES20.glUseProgram(shaderFilter.program);
                                            // Viewport comes from the filter's own width and
                                            // height.
                                            GLES20.glViewport(0, 0, shaderFilter.width, shaderFilter.height);

                                            // The vertex positions are the same full-screen quad
                                            // used by every pass.
                                            cubeBuffer.position(0);
                                            GLES20.glVertexAttribPointer(shaderFilter.positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
                                            GLES20.glEnableVertexAttribArray(shaderFilter.positionLocation);

                                            textureBuffer.position(0);
                                            GLES20.glVertexAttribPointer(shaderFilter.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
                                            GLES20.glEnableVertexAttribArray(shaderFilter.texCoordLocation);

                                            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, previousTexture);
                                            GLES20.glUniform1i(shaderFilter.inputTextureLocation, 0);

                                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                                            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, offscreenSurface.textureC);
                                            GLES20.glUniform1i(shaderFilter.specialEffectTextureLocation, 1);
                                            // The filter's other uniforms are not set in this
                                            // branch; only the two samplers are bound.
                                            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                        } else filter.draw(previousTexture, cubeBuffer, textureBuffer);
                                    }
                                }

                                // After a non-last pass the default framebuffer is bound again,
                                // and that pass's texture becomes the next pass's input.
                                if (isNotLast) {
                                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                                    previousTexture = renderCore.framebufferTextures[i];
                                }
                            }

                            // draw to encoder
                        }
                    }

                    // set event time for this frame
                    long presentationTimeNs = bufferInfo.presentationTimeUs * 1000;
                    // Presentation time is in nanoseconds, microseconds times 1000, taken from
                    // bufferInfo, which here still holds the effect decoder's output timestamp. It
                    // must be set before eglSwapBuffers submits the frame to the encoder. Both
                    // branches of each switch make the same call.
                    switch (eglSurface.mode) {
                        case 0:
                            EGLExt.eglPresentationTimeANDROID(eglSurface.display, eglSurface.surface, presentationTimeNs);
                            break;
                        default:
                            EGLExt.eglPresentationTimeANDROID(eglSurface.display, eglSurface.surface, presentationTimeNs);
                            break;
                    }
                    // swap frame to video
                    switch (eglSurface.mode) {
                        case 0:
                            // Submits the composited frame to the encoder's input surface with the
                            // timestamp set above.
                            EGL14.eglSwapBuffers(eglSurface.display, eglSurface.surface);
                            break;
                        default:
                            EGL14.eglSwapBuffers(eglSurface.display, eglSurface.surface);
                            break;
                    }
                }

                // check for end of stream
                if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    // The equality test matches only when END_OF_STREAM is the sole flag. The
                    // encoder is then told no more frames will come through its surface, which
                    // later yields the encoder's own end of stream that ends the loop.
                    encoder.signalEndOfInputStream();
                }

                // Progress is updated after the frame is drawn, so each frame uses the value from
                // the previous effect frame. The first effect buffer after a transition starts
                // only records startUs.
                if (transitionFilter != null) {
                    if (!transitionFilter.started) {
                        long timeUs = bufferInfo.presentationTimeUs;
                        transitionFilter.started = true;
                        transitionFilter.startUs = timeUs;
                    } else {
                        long frameTime = bufferInfo.presentationTimeUs - transitionFilter.startUs;
                        // Clamping keeps progress at most 1, and a timestamp before startUs leaves
                        // progress unchanged. With durationUs of 1,000,000 and 250,000 elapsed,
                        // progress is 0.25 before the optional interpolator.
                        frameTime = Math.min(frameTime, transitionFilter.durationUs);

                        if (frameTime >= 0) {
                            float progress = (float) frameTime / transitionFilter.durationUs;
                            if (transitionFilter.interpolator != null)
                                progress = transitionFilter.interpolator.getInterpolation(progress);
                            transitionFilter.progress = progress;
                        }
                    }
                }
            }

            // The encoder is drained until it has no buffer ready, once per main-loop pass.
            boolean encoderOutputAvailable = true;

            while (encoderOutputAvailable) {
                // Non-blocking; a negative status other than a format change ends the drain for
                // this pass.
                int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 0);

                // should happen before receiving buffers, and should only happen once
                if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                    // On INFO_OUTPUT_FORMAT_CHANGED the encoder's output format is registered with
                    // the session through onTrackAdded. This thread then waits until muxerStarted,
                    // because samples cannot be written before the muxer starts.
                    MediaFormat newFormat = encoder.getOutputFormat();

                    TranscodeSession.onTrackAdded(exporter, newFormat, 0);

                    if (!exporter.muxerStarted) {
                        // wait until (audio/video) muxers are ready
                        synchronized (exporter.muxerLock) {
                            // Checked again under the lock so a start between the outer check and
                            // taking the lock does not leave this thread waiting. The wait ends
                            // only when something notifies on muxerLock.
                            if (!exporter.muxerStarted) {
                                try {
                                    exporter.muxerLock.wait();
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }
                } else if (encoderStatus < 0) {
                    // let's ignore it
                    encoderOutputAvailable = false;
                } else {

                    // A non-negative status is an output buffer index, which must be released
                    // below whatever it holds.
                    ByteBuffer encodedData = encoder.getOutputBuffer(encoderStatus);

                    // Zero-size buffers write nothing and report no progress, but they are still
                    // checked for end of stream and released.
                    if (bufferInfo.size != 0) {
                        // Position and limit confine the write to this buffer's encoded bytes.
                        encodedData.position(bufferInfo.offset);
                        encodedData.limit(bufferInfo.offset + bufferInfo.size);

                        exporter.muxer.writeSampleData(exporter.videoTrack, encodedData, bufferInfo);


                        // Percentage of the effect video's duration: a 2,500,000 microsecond
                        // timestamp against a 10,000,000 effect video gives 25.0.
                        double progress = (double) bufferInfo.presentationTimeUs / musicDurationUs * 100.0;


                        ((CaptureCallback) exporter.callback).onProgress(progress);
                    }

                    // Tested with a bit mask, unlike the == check on the effect decoder's output, so
                    // EOS is detected here even when other flags are set.
                    outputDone = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    // Reports exactly 100 once, on the encoder's end of stream, and stops the
                    // drain so the main loop can exit.
                    if (outputDone) {
                        ((CaptureCallback) exporter.callback).onProgress(100.0);
                        encoderOutputAvailable = false;
                    }

                    // Every output buffer is returned without rendering, after its bytes were
                    // handed to the muxer.
                    encoder.releaseOutputBuffer(encoderStatus, false);
                }
            }
        }

        // release encoder and decoders
        encoder.stop();
        // The encoder is released only after it has reported end of stream.
        encoder.release();

        // The decoder released here is the clip decoder current at the end; earlier clip decoders
        // were released at their boundaries.
        decoder.stop();
        decoder.release();

        audioDecoder.stop();
        audioDecoder.release();

        // Releases the effect extractor and the current clip's extractor; earlier clip extractors
        // were released at their boundaries.
        musicExtractor.release();
        videoExtractor.release();

        // The offscreen display, context and surface are torn down only while a display is set,
        // and the handles are reset so a later check sees them gone.
        if (offscreenSurface.eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(offscreenSurface.eglDisplay, offscreenSurface.eglSurface);
            EGL14.eglDestroyContext(offscreenSurface.eglDisplay, offscreenSurface.eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(offscreenSurface.eglDisplay);
            offscreenSurface.eglDisplay = EGL14.EGL_NO_DISPLAY;
            offscreenSurface.eglContext = EGL14.EGL_NO_CONTEXT;
            offscreenSurface.eglSurface = EGL14.EGL_NO_SURFACE;
        }

        // Each EglCore, Surface and SurfaceTexture is released once and its field nulled, so a
        // repeated teardown skips it.
        if (offscreenSurface.eglCore != null) {
            offscreenSurface.eglCore.release();
            offscreenSurface.eglCore = null;
        }
        if (offscreenSurface.surfaceA != null) {
            offscreenSurface.surfaceA.release();
            offscreenSurface.surfaceA = null;
        }
        if (offscreenSurface.surfaceTextureA != null) {
            offscreenSurface.surfaceTextureA.release();
            offscreenSurface.surfaceTextureA = null;
        }
        if (offscreenSurface.surfaceB != null) {
            offscreenSurface.surfaceB.release();
            offscreenSurface.surfaceB = null;
        }
        if (offscreenSurface.surfaceTextureB != null) {
            offscreenSurface.surfaceTextureB.release();
            offscreenSurface.surfaceTextureB = null;
        }
        if (offscreenSurface.surfaceC != null) {
            offscreenSurface.surfaceC.release();
            offscreenSurface.surfaceC = null;
        }
        if (offscreenSurface.surfaceTextureC != null) {
            offscreenSurface.surfaceTextureC.release();
            offscreenSurface.surfaceTextureC = null;
        }

        // Releases the encoder's EGL surface after the decoders that rendered into the offscreen
        // surfaces are gone.
        eglSurface.release();

        // wait for Muxer to finish
        while (!exporter.finished) {
            // Polls every 100 ms for the session's finished flag. This method never sets it, so
            // the muxer is released only after other code reports that it is done.
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        // The muxer is released last, after both this thread's encoder output and the other
        // writers have finished.
        TranscodeSession.releaseMuxer(exporter);
    }
}
