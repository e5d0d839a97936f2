package app.media;

import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.export.ConfirmDeleteBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** A template's music is decoded and encoded again as AAC into the template's video. */
@RunWith(RobolectricTestRunner.class)
public class AudioTranscodeTaskTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void musicWhoseFormatGivesNoBitrateIsStillEncoded() throws Exception {
        ConfirmDeleteBinding source = new ConfirmDeleteBinding(0, 0);
        source.musicPath = folder.newFile("music.mp3").getAbsolutePath();
        MediaFormat music = MediaFormat.createAudioFormat("audio/mpeg", 44100, 2);
        music.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(source.musicPath), music, new byte[16384]);
        // Codecs that hand their input on, with buffers of the sizes the task asks for.
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in)));
        TranscodeSession session = new TranscodeSession(source);
        session.muxer = new MediaMuxer(folder.newFile("out.mp4").getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // The video worker has added its track, so the muxer starts with the audio one.
        session.videoTrack = 0;
        session.audioWorker.run();
        assertTrue(session.finished);
    }
}
