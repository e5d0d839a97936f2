package n1;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

/* Stand-in for media3's AudioCapabilities (encodings and channel count of a plugged HDMI sink), which MultiActionReceiver kind 3 uses; called members only. */
public class e_2 {
    public final int[] encodings;
    public final int maxChannelCount;

    public e_2(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    public static e_2 b(Context context, Intent intent, Object audioAttributes, Object routedDevice) {
        if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            return new e_2(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS), intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
        }
        return new e_2(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 8);
    }
}
