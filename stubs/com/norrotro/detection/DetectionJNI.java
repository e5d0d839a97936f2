package com.norrotro.detection;

/**
 * Stand-in for the app maker's native object-tracking library (libdetection, not available).
 * It does real work on the frames it is given, but with plain methods instead of the native
 * models. Faces: a skin-colour tracker. Pixels whose colour falls in the usual YCbCr skin range
 * are counted on a sampling grid, and the box around them, searched near the last box first, is
 * the face (RGBA screen frames, and NV21 camera frames). A person is the face widened and
 * lengthened to a body's usual proportions. An object: the luma patch of the given box, found
 * again in each frame where it differs least, within half a box of its last place. Calls may come
 * from any thread; state is kept per process, as in the native library.
 */
public final class DetectionJNI {
    /** Sampling step in pixels. */
    static final int STEP = 4;
    /** Fewer skin samples than this means no face. */
    static final int MIN_SAMPLES = 24;

    /** Mean luma difference per sample above which the object counts as lost. */
    static final int LOST_DIFFERENCE = 40;

    private static int[] lastFace;
    private static int[] lastCameraFace;
    /** The object's luma samples, every objectStep pixels of objectBox, taken by objectInit. */
    private static byte[] objectPatch;
    private static int[] objectBox;
    private static int objectStep;

    /** Whether the pixel at (x, y) of a frame is skin-coloured. */
    interface SkinTest {
        boolean at(int x, int y);
    }

    private DetectionJNI() {
    }

    /**
     * Finds the face in one RGBA frame. rowStride is in bytes, each pixel is 4 bytes (R, G, B, A).
     * Returns {left, top, right, bottom} in pixels, or null when nothing skin-coloured is big
     * enough.
     */
    public static synchronized int[] screenFaceDetect(byte[] rgba, int width, int height, int rowStride) {
        lastFace = findNear(lastFace, (x, y) -> {
            int i = y * rowStride + x * 4;
            return i + 2 < rgba.length && isSkin(rgba[i] & 0xff, rgba[i + 1] & 0xff, rgba[i + 2] & 0xff);
        }, width, height);
        return lastFace;
    }

    /**
     * Finds the face in one NV21 camera frame (the Y plane, then V and U interleaved at half
     * size). Returns {left, top, right, bottom} in pixels, or null.
     */
    public static synchronized int[] faceDetect(byte[] nv21, int width, int height) {
        lastCameraFace = findNear(lastCameraFace, (x, y) -> {
            int uv = width * height + (y / 2) * width + (x / 2) * 2;
            return isSkinYCbCr(nv21[y * width + x] & 0xff, nv21[uv + 1] & 0xff, nv21[uv] & 0xff);
        }, width, height);
        return lastCameraFace;
    }

    /**
     * Finds a person in one NV21 camera frame: the face as faceDetect finds it, widened by a face
     * width on each side and lengthened to seven face heights, clipped to the frame. Returns
     * {left, top, right, bottom}, or null without a face.
     */
    public static synchronized int[] humanDetect(byte[] nv21, int width, int height) {
        int[] face = faceDetect(nv21, width, height);
        if (face == null) {
            return null;
        }
        int w = face[2] - face[0];
        int h = face[3] - face[1];
        return new int[]{Math.max(0, face[0] - w), face[1], Math.min(width, face[2] + w), Math.min(height, face[3] + 6 * h)};
    }

    /** Takes the box {x, y, width, height} of one NV21 frame as the object to follow. */
    public static synchronized void objectInit(byte[] nv21, int width, int height, int[] box) {
        int left = Math.max(0, box[0]);
        int top = Math.max(0, box[1]);
        objectBox = new int[]{left, top, Math.min(width, box[0] + box[2]), Math.min(height, box[1] + box[3])};
        objectStep = Math.max(1, Math.min(objectBox[2] - left, objectBox[3] - top) / 16);
        objectPatch = patch(nv21, width, left, top);
    }

    /**
     * Finds the object in the next NV21 frame: of the places within half a box of its last one (on
     * a grid of objectStep pixels), the one whose luma patch differs least from the patch taken by
     * objectInit. Returns {left, top, right, bottom}, or null when nothing is followed or even the
     * best place differs by more than LOST_DIFFERENCE a sample.
     */
    public static synchronized int[] objectTrack(byte[] nv21, int width, int height) {
        if (objectPatch == null) {
            return null;
        }
        int w = objectBox[2] - objectBox[0];
        int h = objectBox[3] - objectBox[1];
        long best = Long.MAX_VALUE;
        int bestX = 0, bestY = 0;
        for (int dy = -(h / 2 / objectStep) * objectStep; dy <= h / 2; dy += objectStep) {
            for (int dx = -(w / 2 / objectStep) * objectStep; dx <= w / 2; dx += objectStep) {
                int x = objectBox[0] + dx, y = objectBox[1] + dy;
                if (x < 0 || y < 0 || x + w > width || y + h > height) {
                    continue;
                }
                byte[] candidate = patch(nv21, width, x, y);
                long difference = 0;
                for (int i = 0; i < candidate.length && difference < best; i++) {
                    difference += Math.abs((candidate[i] & 0xff) - (objectPatch[i] & 0xff));
                }
                if (difference < best) {
                    best = difference;
                    bestX = x;
                    bestY = y;
                }
            }
        }
        if (best > (long) LOST_DIFFERENCE * objectPatch.length) {
            return null;
        }
        objectBox = new int[]{bestX, bestY, bestX + w, bestY + h};
        return objectBox.clone();
    }

    /** Forgets the camera's tracked face and object. */
    public static synchronized void trackRelease() {
        lastCameraFace = null;
        objectPatch = null;
        objectBox = null;
    }

    /** The luma samples, every objectStep pixels, of an objectBox-sized patch at (left, top). */
    static byte[] patch(byte[] nv21, int width, int left, int top) {
        int w = objectBox[2] - objectBox[0];
        int h = objectBox[3] - objectBox[1];
        byte[] samples = new byte[((h + objectStep - 1) / objectStep) * ((w + objectStep - 1) / objectStep)];
        int n = 0;
        for (int y = 0; y < h; y += objectStep) {
            for (int x = 0; x < w; x += objectStep) {
                samples[n++] = nv21[(top + y) * width + left + x];
            }
        }
        return samples;
    }

    /** The face box, searched near the previous one first, or null. */
    static int[] findNear(int[] previous, SkinTest skin, int width, int height) {
        int[] face = null;
        if (previous != null) {
            // Search a window twice the size of the last face first, so the tracked face wins
            // over other skin-coloured areas.
            int w = previous[2] - previous[0];
            int h = previous[3] - previous[1];
            face = skinBox(skin, width, height,
                    Math.max(0, previous[0] - w / 2), Math.max(0, previous[1] - h / 2),
                    Math.min(width, previous[2] + w / 2), Math.min(height, previous[3] + h / 2));
        }
        if (face == null) {
            face = skinBox(skin, width, height, 0, 0, width, height);
        }
        return face;
    }

    /** Forgets the tracked face. */
    public static synchronized void screenFaceRelease() {
        lastFace = null;
    }

    static int[] skinBox(SkinTest skin, int width, int height, int left, int top, int right, int bottom) {
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1, count = 0;
        for (int y = top; y < bottom; y += STEP) {
            for (int x = left; x < right; x += STEP) {
                if (skin.at(x, y)) {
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
        return isSkinYCbCr(luma, cb, cr);
    }

    static boolean isSkinYCbCr(int luma, int cb, int cr) {
        return luma > 40 && cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }
}
