package panorama;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the panorama stitching library (none that runs here is served): it matches no
 * features and blends nothing, it joins the photos side by side in their grid order (left to
 * right, top to bottom, each cell the size of the first photo) into one JPEG.
 */
public final class Stitcher {
    private Stitcher() {
    }

    /** False when a photo can't be read or the output can't be written. */
    public static boolean stitch(List<String> photos, int columns, String output) {
        Bitmap joined = null;
        Canvas canvas = null;
        int rows = (photos.size() + columns - 1) / columns;
        for (int i = 0; i < photos.size(); i++) {
            Bitmap photo = BitmapFactory.decodeFile(photos.get(i));
            if (photo == null) {
                return false;
            }
            if (joined == null) {
                joined = Bitmap.createBitmap(photo.getWidth() * columns, photo.getHeight() * rows, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(joined);
            }
            int width = joined.getWidth() / columns, height = joined.getHeight() / rows;
            canvas.drawBitmap(photo, null, new Rect(i % columns * width, i / columns * height,
                    (i % columns + 1) * width, (i / columns + 1) * height), null);
            photo.recycle();
        }
        try (FileOutputStream out = new FileOutputStream(output)) {
            return joined != null && joined.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
    }
}
