/*
 * Runs one polling loop that moves audio from an extractor through a decoder and an AAC encoder
 * into the session's muxer. Each pass does at most one step per stage with zero timeouts: feed the
 * decoder, stage one decoder output, hand the encoder one frame-sized block, take one encoder
 * output. The task shares the owner's muxer, audioTrack, muxerLock and muxerStarted with the video
 * side. After registering its track, it blocks until the muxer has started. The owner's finished
 * flag is false while the task runs and becomes true only after a normal finish.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes the first audio track of owner.source.musicPath to PCM and re-encodes it as AAC into the
 * muxer it shares with the video worker.
 */
public final class AudioTranscodeTask implements Runnable {
    public final TranscodeSession owner;

    public AudioTranscodeTask(TranscodeSession session) {
        this.owner = session;
    }
    
    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Cleared first so the flag stays false for the whole run, including a run that ends
            // in an exception.
            owner.finished = false;
            MediaExtractor transcodeSessionMediaExtractor = new MediaExtractor();
            transcodeSessionMediaExtractor.setDataSource((String) owner.source.musicPath);
            MediaFormat trackAudioFormat = null;
            int i3 = 0;
            // Selects the first track whose MIME starts with audio/; any later audio tracks are
            // ignored.
            while (true) {
                if (i3 >= transcodeSessionMediaExtractor.getTrackCount()) {
                    break;
                }
    
                MediaFormat trackFormat2 = transcodeSessionMediaExtractor.getTrackFormat(i3);
                if (trackFormat2.getString("mime").startsWith("audio/")) {
                    transcodeSessionMediaExtractor.selectTrack(i3);
                    trackAudioFormat = trackFormat2;
                    break;
                }
    
                i3++;
            }
    
            String decoderMimeString = trackAudioFormat.getString("mime");
            int mediaSampleRate = trackAudioFormat.getInteger("sample-rate");
            int mediaChannelCount = trackAudioFormat.getInteger("channel-count");
            // A track whose format has no bitrate entry is encoded at 128 kbps.
            int mediaBitrate = trackAudioFormat.containsKey("bitrate") ? trackAudioFormat.getInteger("bitrate") : 128000;
            trackAudioFormat.getLong("durationUs");
            MediaCodec audioDecoder = MediaCodec.createDecoderByType(decoderMimeString);
            audioDecoder.configure(trackAudioFormat, null, null, 0);
            audioDecoder.start();
            MediaCodec audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
            // The encoder keeps the source sample rate and channel count, so no resampling or
            // remixing happens here; profile 2 is AAC-LC in MediaCodecInfo.
            MediaFormat encoderOutputFormat2 = MediaFormat.createAudioFormat("audio/mp4a-latm", mediaSampleRate, mediaChannelCount);
            encoderOutputFormat2.setInteger("bitrate", mediaBitrate);
            encoderOutputFormat2.setInteger("aac-profile", 2);
            encoderOutputFormat2.setInteger("max-input-size", 16384);
            // Flag 1 configures the codec as an encoder.
            audioEncoder.configure(encoderOutputFormat2, null, null, 1);
            audioEncoder.start();
            MediaCodec.BufferInfo audioDecoderBufferInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo audioEncoderBufferInfo = new MediaCodec.BufferInfo();
            boolean decoderOutputDone = false;
            boolean decoderInputDone = false;
            boolean encoderInputDone = false;
            // Staging area for decoded PCM, fixed at 10 MiB. Decoder output is only taken while
            // less than one frame is staged, so the decoder cannot get far ahead of the encoder.
            ByteBuffer inputStagingBuffer = ByteBuffer.allocate(10485760);
            // One encoder input block is 2048 bytes per channel, which is 1024 samples of two
            // bytes each, so a stereo source gives 4096 bytes.
            byte[] transferBuffer = new byte[mediaChannelCount * 2048];
            // Output timestamps are counted from zero in whole frames rather than taken from the
            // source samples.
            long presentationTimeUs2 = 0L;
            // each AAC frame holds 1024 samples
            long durationPerFrameUs = 1024000000 / mediaSampleRate;
            try {
            while (true) {
                if (!decoderInputDone) {
                    int decoderInputBufferIndex = audioDecoder.dequeueInputBuffer(0L);
                    if (decoderInputBufferIndex >= 0) {
                        int sampleSize = transcodeSessionMediaExtractor.readSampleData(audioDecoder.getInputBuffer(decoderInputBufferIndex), 0);
                        if (sampleSize > 0) {
                            audioDecoder.queueInputBuffer(decoderInputBufferIndex, 0, sampleSize, transcodeSessionMediaExtractor.getSampleTime(), transcodeSessionMediaExtractor.getSampleFlags());
                            transcodeSessionMediaExtractor.advance();
                        } else {
                            // An empty read means the extractor is exhausted, so one empty buffer
                            // with the end-of-stream flag 4 is queued and feeding stops.
                            audioDecoder.queueInputBuffer(decoderInputBufferIndex, 0, 0, 0L, 4);
                            decoderInputDone = true;
                        }
                    }
                }
    
                if (!decoderOutputDone && inputStagingBuffer.position() < transferBuffer.length) {
                    int status4 = audioDecoder.dequeueOutputBuffer(audioDecoderBufferInfo, 0L);
                    if (status4 >= 0) {
                        ByteBuffer decoderOutputBuffer = audioDecoder.getOutputBuffer(status4);
                        // Output of size zero, such as a bare end-of-stream marker, is released
                        // without staging anything.
                        if (audioDecoderBufferInfo.size > 0) {
                            byte[] decoderOutputData = new byte[audioDecoderBufferInfo.size];
                            decoderOutputBuffer.get(decoderOutputData);
                            decoderOutputBuffer.clear();
                            inputStagingBuffer.put(decoderOutputData);
                        }
                        audioDecoder.releaseOutputBuffer(status4, false);
                        if ((audioDecoderBufferInfo.flags & 4) != 0) {
                            decoderOutputDone = true;
                        }
                    }
                }
    
                // Switches the staging buffer to read mode; the compaction at the bottom of the
                // loop returns it to write mode.
                inputStagingBuffer.flip();
                if (!encoderInputDone) {
                    // Only whole blocks go to the encoder; a shorter tail waits for more decoded
                    // data.
                    if (inputStagingBuffer.remaining() >= transferBuffer.length) {
                        int encoderInputBufferIndex = audioEncoder.dequeueInputBuffer(0L);
                        if (encoderInputBufferIndex >= 0) {
                            inputStagingBuffer.get(transferBuffer);
                            ByteBuffer encoderInputBuffer = audioEncoder.getInputBuffer(encoderInputBufferIndex);
                            encoderInputBuffer.clear();
                            encoderInputBuffer.put(transferBuffer);
                            // Encoder input timestamps stay at zero because output timestamps are
                            // rewritten before muxing.
                            audioEncoder.queueInputBuffer(encoderInputBufferIndex, 0, transferBuffer.length, 0L, 0);
                        }
                    } else if (decoderOutputDone) {
                        int encoderInputBufferIndex2 = audioEncoder.dequeueInputBuffer(0L);
                        if (encoderInputBufferIndex2 >= 0) {
                            audioEncoder.queueInputBuffer(encoderInputBufferIndex2, 0, 0, 0L, 4);
                            encoderInputDone = true;
                        }
                    }
                }
    
                int encoderOutputBufferIndex = audioEncoder.dequeueOutputBuffer(audioEncoderBufferInfo, 0L);
                if (encoderOutputBufferIndex >= 0) {
                    ByteBuffer encoderOutputBuffer = audioEncoder.getOutputBuffer(encoderOutputBufferIndex);
                    // Codec-config output is skipped because the muxer takes that data from the
                    // track format added on format change.
                    if (audioEncoderBufferInfo.size > 0 && (audioEncoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        encoderOutputBuffer.position(audioEncoderBufferInfo.offset);
                        encoderOutputBuffer.limit(audioEncoderBufferInfo.offset + audioEncoderBufferInfo.size);
                        // Each written frame gets the next multiple of the frame duration, e.g. 0,
                        // 23219, 46438 µs at 44100 Hz.
                        audioEncoderBufferInfo.presentationTimeUs = presentationTimeUs2;
                        TranscodeSession transcodeSession = owner;
                        transcodeSession.muxer.writeSampleData(transcodeSession.audioTrack, encoderOutputBuffer, audioEncoderBufferInfo);
                        presentationTimeUs2 += durationPerFrameUs;
                    }
                    audioEncoder.releaseOutputBuffer(encoderOutputBufferIndex, false);
                    // End-of-stream from the encoder is the only normal exit from the loop.
                    if ((audioEncoderBufferInfo.flags & 4) != 0) {
                        break;
                    }
                } else if (encoderOutputBufferIndex == -2) {
                    MediaFormat encoderFormat = audioEncoder.getOutputFormat();
                    TranscodeSession.onTrackAdded(owner, encoderFormat, 1);

                    // wait until the video track is added and the muxer has started
                    if (!owner.muxerStarted) {
                        // The check is repeated under muxerLock because onTrackAdded sets
                        // muxerStarted and notifies under the same lock, so the notify cannot fall
                        // between the check and the wait.
                        synchronized (owner.muxerLock) {
                            if (!owner.muxerStarted) {
                                owner.muxerLock.wait();
                            }
                        }
                    }
                }
    
                // Compacts the staging buffer back to write mode: clear it when everything was
                // read, otherwise copy the unread bytes to the front. For example, 6000 staged
                // stereo bytes minus one 4096-byte block leaves 1904 bytes at position 0.
                if (inputStagingBuffer.position() == inputStagingBuffer.limit()) {
                    inputStagingBuffer.clear();
                } else if (inputStagingBuffer.remaining() > 0) {
                    byte[] leftover = new byte[inputStagingBuffer.remaining()];
                    inputStagingBuffer.get(leftover);
                    inputStagingBuffer.clear();
                    inputStagingBuffer.put(leftover);
                }
            }
    
            } catch (Exception e) {
                transcodeSessionMediaExtractor.release();
                audioDecoder.release();
                audioEncoder.release();
                throw e;
            }

            transcodeSessionMediaExtractor.release();
            audioDecoder.stop();
            audioDecoder.release();
            audioEncoder.stop();
            audioEncoder.release();
            inputStagingBuffer.clear();
            // Set only here, after every resource has been released.
            owner.finished = true;

        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
