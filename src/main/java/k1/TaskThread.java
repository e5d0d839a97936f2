package k1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.ShootingType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.camera2.CaptureCallback;
import app.camera2.ManyMeFragment;

/**
 * Background work of the camera modes. Kind 6 merges a many-me photo run: shot i gives the i-th
 * vertical strip of the picture (horizontal strips when the run was shot in landscape), so each
 * pose stands in its own part of the frame. Results go through CaptureCallback mode 0.
 */
public final class TaskThread extends Thread {
    public final int kind;
    public final Object target;

    public TaskThread(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ManyMeFragment fragment = (ManyMeFragment) target;
        List<String> paths = new ArrayList<>();
        for (Object path : fragment.capturedList) {
            paths.add((String) path);
        }
        File output = new File(new File(paths.get(0)).getParentFile(), "many_me_" + System.currentTimeMillis() + ".jpg");
        CaptureCallback callback = new CaptureCallback(fragment, output.getAbsolutePath(), 0);
        if (fragment.shootingType != ShootingType._Photo) {
            callback.onResult(fragment.getString(R.string.拼接失败));
            return;
        }
        boolean horizontal = fragment.orientation == 1 || fragment.orientation == 3;
        Bitmap merged = null;
        Canvas canvas = null;
        int count = paths.size();
        for (int i = 0; i < count; i++) {
            Bitmap shot = BitmapFactory.decodeFile(paths.get(i));
            if (shot == null) {
                callback.onResult(fragment.getString(R.string.拼接失败));
                return;
            }
            if (merged == null) {
                merged = Bitmap.createBitmap(shot.getWidth(), shot.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(merged);
            }
            Rect strip = horizontal
                    ? new Rect(0, merged.getHeight() * i / count, merged.getWidth(), merged.getHeight() * (i + 1) / count)
                    : new Rect(merged.getWidth() * i / count, 0, merged.getWidth() * (i + 1) / count, merged.getHeight());
            canvas.drawBitmap(shot, strip, strip, null);
            shot.recycle();
            callback.onProgress(100.0 * (i + 1) / count);
        }
        try (FileOutputStream out = new FileOutputStream(output)) {
            merged.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (java.io.IOException e) {
            callback.onResult(fragment.getString(R.string.拼接失败));
            return;
        }
        callback.onSuccess();
    }
}
