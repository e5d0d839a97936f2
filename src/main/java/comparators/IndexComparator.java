package comparators;

import com.norrotro.honji.utils.CameraInfo;

import java.util.Comparator;

/**
 * Comparator picked by kind. Kind 29 orders back cameras by horizontal field of view, widest
 * first, so CameraController.findWideAngleCameraId takes the widest lens.
 */
public final class IndexComparator implements Comparator<CameraInfo> {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(CameraInfo a, CameraInfo b) {
        return Float.compare(b.horizontalFov, a.horizontalFov);
    }
}
