package com.norrotro.detection;

/**
 * Stand-in for the app maker's native object-tracking library (libdetection, not available).
 * It does real work on the frames it is given, but with a plain method instead of the native
 * model: a skin-colour tracker. Pixels whose colour falls in the usual YCbCr skin range are
 * counted on a sampling grid, and the box around them, searched near the last box first, is the
 * face. Calls may come from any thread; state is kept per process, as in the native library.
 */
public final class DetectionJNI {
    /** Sampling step in pixels. */
    static final int STEP = 4;
    /** Fewer skin samples than this means no face. */
    static final int MIN_SAMPLES = 24;

    private static int[] lastFace;

    private DetectionJNI() {
    }

    /**
     * Finds the face in one RGBA frame. rowStride is in bytes, each pixel is 4 bytes (R, G, B, A).
     * Returns {left, top, right, bottom} in pixels, or null when nothing skin-coloured is big
     * enough.
     */
    public static synchronized int[] screenFaceDetect(byte[] rgba, int width, int height, int rowStride) {
        int[] previous = lastFace;
        int[] face = null;
        if (previous != null) {
            // Search a window twice the size of the last face first, so the tracked face wins
            // over other skin-coloured areas.
            int w = previous[2] - previous[0];
            int h = previous[3] - previous[1];
            face = skinBox(rgba, width, height, rowStride,
                    Math.max(0, previous[0] - w / 2), Math.max(0, previous[1] - h / 2),
                    Math.min(width, previous[2] + w / 2), Math.min(height, previous[3] + h / 2));
        }
        if (face == null) {
            face = skinBox(rgba, width, height, rowStride, 0, 0, width, height);
        }
        lastFace = face;
        return face;
    }

    /** Forgets the tracked face. */
    public static synchronized void screenFaceRelease() {
        lastFace = null;
    }

    static int[] skinBox(byte[] rgba, int width, int height, int rowStride,
                         int left, int top, int right, int bottom) {
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1, count = 0;
        for (int y = top; y < bottom; y += STEP) {
            int row = y * rowStride;
            for (int x = left; x < right; x += STEP) {
                int i = row + x * 4;
                if (i + 2 >= rgba.length) {
                    break;
                }
                if (isSkin(rgba[i] & 0xff, rgba[i + 1] & 0xff, rgba[i + 2] & 0xff)) {
                    count++;
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (count < MIN_SAMPLES) {
            return null;
        }
        return new int[]{minX, minY, Math.min(width, maxX + STEP), Math.min(height, maxY + STEP)};
    }

    /** The common YCbCr skin range: Cb 77..127, Cr 133..173, not too dark. */
    static boolean isSkin(int r, int g, int b) {
        int luma = (77 * r + 150 * g + 29 * b) >> 8;
        int cb = ((-43 * r - 85 * g + 128 * b) >> 8) + 128;
        int cr = ((128 * r - 107 * g - 21 * b) >> 8) + 128;
        return luma > 40 && cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }
}
