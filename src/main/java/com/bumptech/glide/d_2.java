package com.bumptech.glide;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.utils.SoundLoadListener;

/**
 * Plays short raw sounds (the shutter click) through a SoundPool.
 */
public final class d_2 {
    private static SoundPool pool;

    private d_2() {
    }

    /** Loads the raw resource and plays it once it is loaded. */
    public static synchronized void O(int rawRes) {
        if (pool != null) {
            pool.release();
        }
        pool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        pool.setOnLoadCompleteListener((p, sampleId, status) ->
                new SoundLoadListener(sampleId).onLoadComplete(p, sampleId, status));
        pool.load(y_2.a, rawRes, 1);
    }

    /** A failed result for a continuation, as Kotlin's Result holds it. */
    public static Object t(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
