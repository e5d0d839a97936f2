/*
 * Resolves teaching video URLs from the results of boolean checks on y_2 and exposes them through
 * two static lookup tables. Each getter tests y_2 predicates in a fixed order and returns the URL
 * for the first one that holds, or a fallback URL when none does. The static initializer fills
 * videoUrlsByModelCode with VideoUrlSupplier objects, which call back into these getters, or
 * repeat their inline choices, each time get() runs. It fills videoUrlsByDrawableId with URL
 * strings computed once while the class loads. Both maps are raw HashMaps, so callers get Object
 * back and must know which value type each map holds.
 */
package teaching.video;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;

import java.util.HashMap;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly and serves as a
 * holder for the maps and resolvers.
 */
public abstract class TeachingVideoRegistry {
    /**
     * Keyed by model code string, with VideoUrlSupplier values, so the URL is chosen anew on each
     * get() call rather than fixed at class load. Supplier indices do not follow key order: "M01"
     * uses 0 but "M01_2" uses 10, and "L09" uses 18, which VideoUrlSupplier handles through its
     * default branch.
     */
    public static final HashMap videoUrlsByModelCode = new HashMap<>();
    /**
     * Keyed by R.drawable resource ids, with String values evaluated once in the static block.
     * Unlike videoUrlsByModelCode, it does not follow later changes in what y_2 reports.
     */
    public static final HashMap videoUrlsByDrawableId = new HashMap<>();

    static {
        // A new model code needs a matching case in VideoUrlSupplier.get(); an index without a
        // case falls to the default and yields the L09 URL.
        videoUrlsByModelCode.put("M01", new VideoUrlSupplier(0));
        videoUrlsByModelCode.put("M01_2", new VideoUrlSupplier(10));
        videoUrlsByModelCode.put("M01_3", new VideoUrlSupplier(11));
        videoUrlsByModelCode.put("Q18", new VideoUrlSupplier(12));
        videoUrlsByModelCode.put("Q18_2", new VideoUrlSupplier(13));
        videoUrlsByModelCode.put("Q18_3", new VideoUrlSupplier(14));
        videoUrlsByModelCode.put("Q18_4", new VideoUrlSupplier(15));
        videoUrlsByModelCode.put("L19", new VideoUrlSupplier(16));
        videoUrlsByModelCode.put("L18s", new VideoUrlSupplier(17));
        videoUrlsByModelCode.put("L09", new VideoUrlSupplier(18));
        videoUrlsByModelCode.put("L09pro", new VideoUrlSupplier(1));
        videoUrlsByModelCode.put("M02", new VideoUrlSupplier(2));
        videoUrlsByModelCode.put("M02_2", new VideoUrlSupplier(3));
        videoUrlsByModelCode.put("M02_3", new VideoUrlSupplier(4));
        videoUrlsByModelCode.put("M02_4", new VideoUrlSupplier(5));
        videoUrlsByModelCode.put("M03", new VideoUrlSupplier(6));
        videoUrlsByModelCode.put("M03_2", new VideoUrlSupplier(7));
        videoUrlsByModelCode.put("M03_3", new VideoUrlSupplier(8));
        videoUrlsByModelCode.put("M03_4", new VideoUrlSupplier(9));
        // Each getter runs here during class initialization, so whatever the y_2 checks return at
        // that moment is stored for the life of the class.
        videoUrlsByDrawableId.put(R.drawable.img_m01_teaching_basic_introduction, getM01BasicIntroVideo());
        videoUrlsByDrawableId.put(R.drawable.img_m01_teaching_use, getM01UseVideo());
        videoUrlsByDrawableId.put(R.drawable.img_m01_teaching_fill_light, getM01FillLightVideo());
        videoUrlsByDrawableId.put(R.drawable.img_q18_teaching_item01, getQ18GimbalVideo());
        videoUrlsByDrawableId.put(R.drawable.img_q18_teaching_item02, getQ18SelfieVideo());
        videoUrlsByDrawableId.put(R.drawable.img_q18_teaching_item03, getQ18LightVideo());
        videoUrlsByDrawableId.put(R.drawable.img_q18_teaching_item04, getQ18DesktopVideo());
        videoUrlsByDrawableId.put(R.drawable.img_teaching_video_l19, getL19Video());
        videoUrlsByDrawableId.put(R.drawable.img_teaching_video_l18s, getL18sVideo());
        videoUrlsByDrawableId.put(R.drawable.img_teaching_video_q09, getQ09Video());
        // L09, M02 and M03 have no getter; their URLs are chosen inline by y_2.w() alone, giving
        // two variants each. VideoUrlSupplier repeats these same ternaries for index 18 and
        // indices 2 to 9.
        videoUrlsByDrawableId.put(R.drawable.img_teaching_video_l09, y_2.w() ? "https://videos.example/selfie/help/L09useC.mp4" : "https://videos.example/selfie/help/L09useE.mp4");
        videoUrlsByDrawableId.put(R.drawable.img_teaching_video_l09pro, getL09ProVideo());
        videoUrlsByDrawableId.put(R.drawable.img_m02_teaching_01, y_2.w() ? "https://videos.example/selfie/help/M02/use1.mp4" : "https://videos.example/selfie/help/M02/use1_E.mp4");
        videoUrlsByDrawableId.put(R.drawable.img_m02_teaching_02, y_2.w() ? "https://videos.example/selfie/help/M02/use2.mp4" : "https://videos.example/selfie/help/M02/use2_E.mp4");
        videoUrlsByDrawableId.put(R.drawable.img_m02_teaching_03, y_2.w() ? "https://videos.example/selfie/help/M02/use3.mp4" : "https://videos.example/selfie/help/M02/use3_E.mp4");
        videoUrlsByDrawableId.put(R.drawable.img_m02_teaching_04, y_2.w() ? "https://videos.example/selfie/help/M02/use4.mp4" : "https://videos.example/selfie/help/M02/use4_E.mp4");
        videoUrlsByDrawableId.put(R.drawable.img_m03_teaching_item01, y_2.w() ? "https://videos.example/selfie/help/M03/use1.mp4" : "https://videos.example/selfie/help/M03/use1_E.mp4");
        videoUrlsByDrawableId.put(R.drawable.img_m03_teaching_item02, y_2.w() ? "https://videos.example/selfie/help/M03/use2.mp4" : "https://videos.example/selfie/help/M03/use2_E.mp4");
        videoUrlsByDrawableId.put(R.drawable.img_m03_teaching_item03, y_2.w() ? "https://videos.example/selfie/help/M03/use3.mp4" : "https://videos.example/selfie/help/M03/use3_E.mp4");
        videoUrlsByDrawableId.put(R.drawable.img_m03_teaching_item04, y_2.w() ? "https://videos.example/selfie/help/M03/use4.mp4" : "https://videos.example/selfie/help/M03/use4_E.mp4");
    }

    /**
     * y_2.w() is checked first and returns a URL outside the L09pro folder. Otherwise the first of
     * z(), A(), y() and B() that returns true appends its file name to the folder prefix. Example:
     * w() false, z() false, A() true gives ".../help/L09pro/use_sp.mp4". When none hold, the
     * result is L09prouseE.mp4 directly under help/.
     */
    public static String getL09ProVideo() {
        if (y_2.w()) {
            return "https://videos.example/selfie/help/L09prouseC.mp4";
        }
        // The builder is only finished on a matching branch; the final fallback ignores it and
        // returns its own literal.
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/L09pro/");
        if (y_2.z()) {
            sb.append("use_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/L09prouseE.mp4";
    }

    /**
     * Checks run in the same order as in getL09ProVideo, but the w() branch and the fallback point
     * to .m4v files, while the four folder variants are .mp4.
     */
    public static String getL18sVideo() {
        if (y_2.w()) {
            return "https://videos.example/selfie/help/L18suseC.m4v";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/L18s/");
        if (y_2.z()) {
            sb.append("use_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/L18suseE.m4v";
    }

    /**
     * Has the same shape as getL09ProVideo. The order of checks decides the result when several
     * predicates are true: w() and z() both true gives L19useC.mp4.
     */
    public static String getL19Video() {
        if (y_2.w()) {
            return "https://videos.example/selfie/help/L19useC.mp4";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/L19/");
        if (y_2.z()) {
            sb.append("use_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/L19useE.mp4";
    }

    /**
     * The M01 getters keep every case in one folder, including the w() branch and the fallback.
     * The file name stem (use1 here) selects the video, and the suffix comes from the first true
     * check among z(), A(), y() and B().
     */
    public static String getM01BasicIntroVideo() {
        if (y_2.w()) {
            return "https://videos.example/selfie/help/M01/use1.mp4";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/M01/");
        if (y_2.z()) {
            sb.append("use1_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use1_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use1_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use1_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/M01/use1_E.mp4";
    }

    /**
     * Same logic as getM01BasicIntroVideo but with use3 file names; it is reached through supplier
     * index 11.
     */
    public static String getM01FillLightVideo() {
        if (y_2.w()) {
            return "https://videos.example/selfie/help/M01/use3.mp4";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/M01/");
        if (y_2.z()) {
            sb.append("use3_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use3_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use3_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use3_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/M01/use3_E.mp4";
    }

    /**
     * Same logic with use2 file names; it is reached through supplier index 10.
     */
    public static String getM01UseVideo() {
        if (y_2.w()) {
            return "https://videos.example/selfie/help/M01/use2.mp4";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/M01/");
        if (y_2.z()) {
            sb.append("use2_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use2_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use2_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use2_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/M01/use2_E.mp4";
    }

    /**
     * No supplier case calls this getter, so it is reachable only through videoUrlsByDrawableId or
     * a direct call.
     */
    public static String getQ09Video() {
        if (y_2.w()) {
            return "https://videos.example/selfie/help/Q09use.mp4";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/Q09/");
        if (y_2.z()) {
            sb.append("use_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/Q09useE.mp4";
    }

    /**
     * The four Q18 getters add a y_2.v() check before w(). It returns a URL under the fanti folder
     * and wins whenever v() is true, whatever the later checks would return. Otherwise they follow
     * the usual order, using use1 to use4 in the Q18 folder.
     */
    public static String getQ18GimbalVideo() {
        if (y_2.v()) {
            return "https://videos.example/selfie/fanti/Q18gimbalyueyu.mp4";
        }
        if (y_2.w()) {
            return "https://videos.example/selfie/help/Q18gimbalC.mp4";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/Q18/");
        if (y_2.z()) {
            sb.append("use1_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use1_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use1_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use1_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/Q18gimbalE.mp4";
    }

    /**
     * Same as getQ18GimbalVideo with the selfie files and use2 names; it is reached through
     * supplier index 13.
     */
    public static String getQ18SelfieVideo() {
        if (y_2.v()) {
            return "https://videos.example/selfie/fanti/Q18selfieyueyu.mp4";
        }
        if (y_2.w()) {
            return "https://videos.example/selfie/help/Q18selfieC.mp4";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/Q18/");
        if (y_2.z()) {
            sb.append("use2_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use2_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use2_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use2_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/Q18selfieE.mp4";
    }

    /**
     * Same pattern with the light files and use3 names; it is reached through supplier index 14.
     */
    public static String getQ18LightVideo() {
        if (y_2.v()) {
            return "https://videos.example/selfie/fanti/Q18lightyueyu.mp4";
        }
        if (y_2.w()) {
            return "https://videos.example/selfie/help/Q18lightC.mp4";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/Q18/");
        if (y_2.z()) {
            sb.append("use3_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use3_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use3_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use3_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/Q18lightE.mp4";
    }

    /**
     * Same pattern with the desktop files and use4 names; it is reached through supplier index 15.
     */
    public static String getQ18DesktopVideo() {
        if (y_2.v()) {
            return "https://videos.example/selfie/fanti/Q18deskyueyu.mp4";
        }
        if (y_2.w()) {
            return "https://videos.example/selfie/help/Q18decktopC.mp4";
        }
        StringBuilder sb = new StringBuilder("https://videos.example/selfie/help/Q18/");
        if (y_2.z()) {
            sb.append("use4_ko.mp4");
            return sb.toString();
        }
        if (y_2.A()) {
            sb.append("use4_sp.mp4");
            return sb.toString();
        }
        if (y_2.y()) {
            sb.append("use4_id.mp4");
            return sb.toString();
        }
        if (y_2.B()) {
            sb.append("use4_th.mp4");
            return sb.toString();
        }
        return "https://videos.example/selfie/help/Q18desktopE.mp4";
    }
}
