/*
 * Checks how BeautyAdapter draws two rows. Each entity's dot flag decides whether its dot view is
 * visible. The adapter's selectedPosition decides which row gets the primary-colour title and a
 * colour filter on its icon, while the other row keeps a white title and no filter.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.BeautyEntity;
import com.norrotro.honji.model.BeautyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeautyAdapterTest {

    /**
     * Builds one entity. Every row gets the same icon, so rows differ only in type, title and dot
     * flag.
     */
    private static BeautyEntity row(BeautyType type, int title, boolean dot) {
        BeautyEntity entity = new BeautyEntity();
        entity.setBeautyType(type);
        entity.setImg(R.drawable.ic_c_beauty_eyes);
        entity.setTitleTextResId(title);
        entity.setShowDot(dot);
        return entity;
    }

    @Test
    public void beautyPanelMarksAdjustedRowsAndTintsTheSelectedOne() {
        y_2.a = RuntimeEnvironment.getApplication();
        List<BeautyEntity> items = new ArrayList<>();
        items.add(row(BeautyType.EYES, R.string.大眼, true));
        items.add(row(BeautyType.NONE, R.string.无, false));
        BeautyAdapter adapter = new BeautyAdapter(y_2.a, R.layout.item_camera_beauty, items);
        // The selected row is the one without a dot, so the dot check and the selection check fall
        // on different rows and cannot hide each other.
        adapter.selectedPosition = 1;
        FrameLayout parent = new FrameLayout(y_2.a);

        View adjusted = adapter.getView(0, null, parent);
        View selected = adapter.getView(1, null, parent);
        assertEquals(View.VISIBLE, adjusted.findViewById(R.id.view_dot).getVisibility());
        assertEquals(View.GONE, selected.findViewById(R.id.view_dot).getVisibility());
        assertEquals("大眼", ((TextView) adjusted.findViewById(R.id.tv_name)).getText().toString());
        // 0xFFFFFFFF is opaque white in ARGB, the title colour of a row that is not selected.
        assertEquals(0xFFFFFFFF, ((TextView) adjusted.findViewById(R.id.tv_name)).getCurrentTextColor());
        // An unselected row's icon carries no colour filter at all.
        assertNull(((ImageView) adjusted.findViewById(R.id.iv_image)).getColorFilter());
        assertEquals(y_2.a.getColor(R.color.color_primary), ((TextView) selected.findViewById(R.id.tv_name)).getCurrentTextColor());
        // Only the presence of a filter on the selected icon is checked, not its colour.
        assertNotNull(((ImageView) selected.findViewById(R.id.iv_image)).getColorFilter());
    }
}
