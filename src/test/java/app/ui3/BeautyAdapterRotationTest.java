/*
 * Checks that BeautyAdapter.getView sets each row's rotation from the adapter's orientation field.
 * One row view is handed back as convertView on every pass, so the rotation has to be applied to a
 * reused view as well as to a fresh one.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.BeautyEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeautyAdapterRotationTest {

    /** Buckets from DeviceOrientationListener: 0 upright, 1 and 3 on a side, 2 upside down. */
    @Test
    public void rowsTurnToTheOrientationBucket() {
        y_2.a = RuntimeEnvironment.getApplication();
        BeautyEntity entity = new BeautyEntity();
        entity.setTitleTextResId(R.string.app_name);
        List<BeautyEntity> items = new ArrayList<>();
        items.add(entity);
        BeautyAdapter adapter = new BeautyAdapter(y_2.a, R.layout.item_camera_beauty, items);
        FrameLayout parent = new FrameLayout(y_2.a);

        // Expected rotation by bucket index: 0 gives -90, 1 gives 0, 2 gives 90 and 3 gives -180
        // degrees.
        float[] expected = {-90f, 0f, 90f, -180f};
        View row = null;
        for (int bucket = 0; bucket < expected.length; bucket++) {
            adapter.orientation = bucket;
            // Passing the previous row back means every pass after the first takes the reuse path
            // of getView.
            row = adapter.getView(0, row, parent);
            assertEquals("bucket " + bucket, expected[bucket], row.getRotation(), 0f);
        }
    }
}
