/*
 * Exercises the teaching-video screen. The title shows the picked gimbal type, primaryItems holds
 * that type's models as buttons, and shownProductions holds the selected model's pictures. Tapping
 * the title opens an option popup that changes the type, and rows are laid out by hand so they
 * have views to click. The tests change MyApplication's static connection flag and device type,
 * and tearDown puts both back.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrotro.honji.MyApplication;
import com.norrotro.honji.gimbal.R;
import com.norrotro.honji.model.DeviceType;
import com.norrotro.honji.model.ProductionEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import teaching.video.TeachingVideoRegistry;

/** Teaching videos per product: the type picker switches the lists, a picture plays its video. */
@RunWith(RobolectricTestRunner.class)
public class ProductTeachingActivityTest {

    @After
    public void tearDown() {
        // These statics live on beyond the activity, so without this reset the next test would
        // start connected or as a Q18.
        MyApplication.bluetoothConnected = false;
        MyApplication.deviceType = DeviceType.M01;
    }

    @Test
    public void pickedTypeListsItsModelsAndAPicturePlaysItsVideo() {
        ProductTeachingActivity activity = Robolectric.buildActivity(ProductTeachingActivity.class).setup().get();
        // Unconnected, the screen opens on the three-axis type with position 2 selected; in M01,
        // M02, M03 that is M03, whose four pictures are shown.
        assertEquals(activity.getString(R.string.三轴稳定器), title(activity));
        assertEquals(List.of("M01", "M02", "M03"), names(activity.primaryItems));
        assertEquals(List.of("M03", "M03_2", "M03_3", "M03_4"), names(activity.shownProductions));
        assertEquals(2, activity.buttonAdapter.selectedPosition);

        activity.viewBinding.titleView.performClick();
        assertTrue(activity.optionPopup.popup.isShowing());
        option(activity, R.string.单轴稳定器).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing an option closes the popup once the main looper has run the posted work.
        assertFalse(activity.optionPopup.popup.isShowing());
        assertEquals(activity.getString(R.string.单轴稳定器), title(activity));
        assertEquals(List.of("L19", "L18s", "Q09", "L09", "L09pro"), names(activity.primaryItems));
        // After the switch, the first single-axis model, L19, is selected, and it has one picture.
        assertEquals(List.of("L19"), names(activity.shownProductions));

        item(activity.viewBinding.contentList, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        // The expected address comes from TeachingVideoRegistry, keyed by the picture's drawable
        // id, so the test follows that table.
        assertEquals(TeachingVideoRegistry.videoUrlsByDrawableId.get(R.drawable.img_teaching_video_l19),
                next.getStringExtra(NetworkVideoPlayActivity.VIDEO_URL));
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectedGimbalPicksTheFirstListsAndButtonsPickTheModel() {
        MyApplication.bluetoothConnected = true;
        ProductTeachingActivity activity = Robolectric.buildActivity(ProductTeachingActivity.class).setup().get();
        // Connected, with device type M01 from the reset, the screen selects position 0 and shows
        // M01's three pictures.
        assertEquals(List.of("M01", "M01_2", "M01_3"), names(activity.shownProductions));
        assertEquals(0, activity.buttonAdapter.selectedPosition);

        item(activity.viewBinding.buttonList, 1).performClick();
        assertEquals(1, activity.buttonAdapter.selectedPosition);
        assertEquals(List.of("M02", "M02_2", "M02_3", "M02_4"), names(activity.shownProductions));
        // Picking the type already shown keeps the chosen model.
        option(activity, R.string.三轴稳定器).performClick();
        assertEquals(List.of("M02", "M02_2", "M02_3", "M02_4"), names(activity.shownProductions));

        // A single-axis model has one picture of its own.
        option(activity, R.string.单轴稳定器).performClick();
        // Position 2 in L19, L18s, Q09 is Q09.
        item(activity.viewBinding.buttonList, 2).performClick();
        assertEquals(List.of("Q09"), names(activity.shownProductions));
        assertEquals(R.drawable.img_teaching_video_q09, activity.shownProductions.get(0).getImageRes());

        MyApplication.deviceType = DeviceType.Q18;
        // With device type Q18 the new screen opens on the follow type and shows Q18's four
        // pictures.
        activity = Robolectric.buildActivity(ProductTeachingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.跟拍稳定器), title(activity));
        assertEquals(List.of("Q18", "Q18_2", "Q18_3", "Q18_4"), names(activity.shownProductions));
    }

    private static String title(ProductTeachingActivity activity) {
        return ((TextView) activity.viewBinding.titleView).getText().toString();
    }

    private static List<String> names(List<ProductionEntity> entities) {
        List<String> names = new ArrayList<>();
        for (ProductionEntity entity : entities) {
            names.add(entity.getProductionName());
        }
        return names;
    }

    /** The popup's option row that shows the given text. */
    private static View option(ProductTeachingActivity activity, int text) {
        // The popup's root view holds a single group, and that group holds one TextView for each
        // option.
        ViewGroup options = (ViewGroup) ((ViewGroup) activity.optionPopup.popup.getContentView()).getChildAt(0);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            if (option.getText().toString().equals(activity.getString(text))) {
                return option;
            }
        }
        throw new AssertionError("no option " + activity.getString(text));
    }

    /** The clickable view of a laid-out list row (the row's first child where it wraps one). */
    private static View item(RecyclerView list, int position) {
        // RecyclerView creates rows only while laying out, so the list is measured and laid out at
        // 1080 by 1920 before a view holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View button = row.findViewById(R.id.btn_device_name);
        // Model rows have btn_device_name, while picture rows have only image_view.
        return button != null ? button : row.findViewById(R.id.image_view);
    }
}
