package fonts;

import android.graphics.Typeface;

/* Stand-in for a media3 (ExoPlayer) internal that SwitchRunnable kind 1 uses; called members only. */
public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
