package tmpcam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.norrotro.honji.gimbal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CamLayoutsTry {
    @Test
    public void inflateEach() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        com.google.android.gms.internal.cast.y_2.a = a.getApplication();
        int[] ids = {R.layout.fragment_camera_panoramic, R.layout.fragment_camera_many_me, R.layout.fragment_camera_hitchcock,
                R.layout.fragment_camera_time_lapse_photography, R.layout.fragment_camera_template, R.layout.activity_camera, R.layout.fragment_camera};
        for (int id : ids) {
            String name = a.getResources().getResourceEntryName(id);
            try {
                View v = a.getLayoutInflater().inflate(id, new FrameLayout(a), false);
                FrameLayout host = new FrameLayout(a);
                host.setBackgroundColor(0xFF37474F);
                host.addView(v, new FrameLayout.LayoutParams(-1, -1));
                a.setContentView(host);
                View decor = a.getWindow().getDecorView();
                decor.measure(View.MeasureSpec.makeMeasureSpec(360 * 2, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640 * 2, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 720, 1280);
                Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(b));
                try (FileOutputStream out = new FileOutputStream("/tmp/cam_" + name + ".png")) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("INFLATED " + name);
            } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause(); System.out.println("FAILED " + name + ": " + c);
            }
        }
    }
}
