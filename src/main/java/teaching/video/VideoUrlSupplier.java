/*
 * Wraps an integer index so that a teaching video URL is resolved only when get() is called, which
 * lets videoUrlsByModelCode reflect the y_2 checks at lookup time. get() switches on the index and
 * either delegates to a TeachingVideoRegistry getter or picks between two literals with y_2.w().
 */
package teaching.video;

import com.google.android.gms.internal.cast.y_2;

import java.util.function.Supplier;

// Resolves one teaching video URL on demand; the index picks which video.
public final class VideoUrlSupplier implements Supplier {
    /**
     * Fixed at construction. TeachingVideoRegistry uses indices 0 to 18, and the order of indices
     * does not follow model order.
     */
    public final int videoIndex;

    public VideoUrlSupplier(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    /**
     * Returns Object because Supplier is used raw, so callers cast to String. Each call re-runs
     * the y_2 checks, so two calls can return different URLs if those checks change in between.
     */
    @Override
    public final Object get() {
        switch (videoIndex) {
            case 0:
                return TeachingVideoRegistry.getM01BasicIntroVideo();
            case 1:
                return TeachingVideoRegistry.getL09ProVideo();
            // Indices 2 to 9 cover M02 and M03 and repeat the literals stored in
            // videoUrlsByDrawableId; keep both files in step when changing a URL.
            case 2:
                return y_2.w() ? "https://videos.example/selfie/help/M02/use1.mp4"
                        : "https://videos.example/selfie/help/M02/use1_E.mp4";
            case 3:
                return y_2.w() ? "https://videos.example/selfie/help/M02/use2.mp4"
                        : "https://videos.example/selfie/help/M02/use2_E.mp4";
            case 4:
                return y_2.w() ? "https://videos.example/selfie/help/M02/use3.mp4"
                        : "https://videos.example/selfie/help/M02/use3_E.mp4";
            case 5:
                return y_2.w() ? "https://videos.example/selfie/help/M02/use4.mp4"
                        : "https://videos.example/selfie/help/M02/use4_E.mp4";
            case 6:
                return y_2.w() ? "https://videos.example/selfie/help/M03/use1.mp4"
                        : "https://videos.example/selfie/help/M03/use1_E.mp4";
            case 7:
                return y_2.w() ? "https://videos.example/selfie/help/M03/use2.mp4"
                        : "https://videos.example/selfie/help/M03/use2_E.mp4";
            case 8:
                return y_2.w() ? "https://videos.example/selfie/help/M03/use3.mp4"
                        : "https://videos.example/selfie/help/M03/use3_E.mp4";
            case 9:
                return y_2.w() ? "https://videos.example/selfie/help/M03/use4.mp4"
                        : "https://videos.example/selfie/help/M03/use4_E.mp4";
            case 10:
                return TeachingVideoRegistry.getM01UseVideo();
            case 11:
                return TeachingVideoRegistry.getM01FillLightVideo();
            case 12:
                return TeachingVideoRegistry.getQ18GimbalVideo();
            case 13:
                return TeachingVideoRegistry.getQ18SelfieVideo();
            case 14:
                return TeachingVideoRegistry.getQ18LightVideo();
            case 15:
                return TeachingVideoRegistry.getQ18DesktopVideo();
            case 16:
                return TeachingVideoRegistry.getL19Video();
            case 17:
                return TeachingVideoRegistry.getL18sVideo();
            // Reached by index 18 ("L09") and by any index without a case, such as -1 or 19, so an
            // unknown index yields the L09 URL rather than failing.
            default:
                return y_2.w() ? "https://videos.example/selfie/help/L09useC.mp4"
                        : "https://videos.example/selfie/help/L09useE.mp4";
        }
    }
}
