/*
 * Builds TeachingListActivity and checks its guide list. The list should hold nine cards in
 * ll_guide, and the card at index 3 should carry the product_q18 name. Tapping that card should
 * start NetworkVideoPlayActivity with the URL that TeachingVideoRegistry maps to the Q18 teaching
 * image.
 */
package com.norrotro.honji.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrotro.honji.gimbal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import teaching.video.TeachingVideoRegistry;

/** The beginner guide: one card per model, a tap plays that model's video. */
@RunWith(RobolectricTestRunner.class)
public class TeachingListActivityTest {

    @Test
    public void aCardPlaysItsModelsVideo() {
        TeachingListActivity activity = Robolectric.buildActivity(TeachingListActivity.class).setup().get();
        ViewGroup cards = activity.findViewById(R.id.ll_guide);
        // The card count is fixed at nine, so adding or removing a model card requires changing
        // this number.
        assertEquals(9, cards.getChildCount());
        assertEquals(activity.getString(R.string.product_q18),
                ((TextView) cards.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());

        cards.getChildAt(3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        // The expected URL is read from the registry itself, so editing a URL there keeps this
        // passing. Tying the card to a different drawable makes it fail.
        assertEquals(TeachingVideoRegistry.videoUrlsByDrawableId.get(R.drawable.img_q18_teaching_item01),
                next.getStringExtra(NetworkVideoPlayActivity.VIDEO_URL));
    }
}
