/*
 * Checks SpinnerAdapter with a list whose last entry is the R.string.请选择 prompt. The count leaves
 * that entry out, and drop-down rows get a primary-colour background at selectedPosition and a
 * white one elsewhere.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpinnerAdapterTest {

    @Test
    public void feedbackSpinnerHidesPlaceholderAndHighlightsChoice() {
        y_2.a = RuntimeEnvironment.getApplication();
        SpinnerAdapter adapter = new SpinnerAdapter(y_2.a,
                new ArrayList<>(Arrays.asList("M01", "Q18", y_2.a.getString(R.string.请选择))));
        adapter.selectedPosition = 1;
        FrameLayout parent = new FrameLayout(y_2.a);

        // Three strings are passed but the count is 2, so the trailing prompt entry is not offered
        // as a drop-down row.
        assertEquals(2, adapter.getCount());
        View chosen = adapter.getDropDownView(1, null, parent);
        View other = adapter.getDropDownView(0, null, parent);
        assertEquals(y_2.a.getColor(R.color.color_primary), ((ColorDrawable) chosen.getBackground()).getColor());
        assertEquals(y_2.a.getColor(R.color.white), ((ColorDrawable) other.getBackground()).getColor());
    }
}
