package com.norrotro.honji.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.internal.cast.y_2;
import com.norrotro.honji.gimbal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicatorViewTest {

    @Test
    public void homeBannerDotsMarkTheCurrentPage() {
        y_2.a = RuntimeEnvironment.getApplication();
        View home = LayoutInflater.from(new ContextThemeWrapper(y_2.a, R.style.AppTheme))
                .inflate(R.layout.fragment_home, null, false);
        IndicatorView dots = home.findViewById(R.id.indicator_view);

        dots.setSize(5);
        dots.setIndex(2);

        assertEquals(5, dots.getChildCount());
        int active = dots.getChildAt(2).getLayoutParams().width;
        assertTrue(active > dots.getChildAt(1).getLayoutParams().width);
        assertEquals(dots.getChildAt(1).getLayoutParams().width, dots.getChildAt(3).getLayoutParams().width);
    }
}
