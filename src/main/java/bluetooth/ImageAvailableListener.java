package bluetooth;

import android.media.Image;
import android.media.ImageReader;

import com.norrotro.honji.service.ScreenRecordService;

import java.nio.ByteBuffer;

/**
 * Takes each mirrored screen frame from the service's ImageReader and hands its RGBA bytes to the
 * face tracker while tracking is enabled. Every image is closed, so the reader never runs full.
 */
public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final ScreenRecordService service;

    public ImageAvailableListener(ScreenRecordService service) {
        this.service = service;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            if (service.mEnabled && service.mFaceTracker != null) {
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                byte[] rgba = new byte[buffer.remaining()];
                buffer.get(rgba);
                service.mFaceTracker.processor.submit(rgba, image.getWidth(), image.getHeight(), plane.getRowStride());
            }
        } finally {
            image.close();
        }
    }
}
