package app.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page effect of the home banner: the centred page is full size and the neighbours that the page
 * margin leaves in view are drawn smaller.
 */
public final class BannerPageListener implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1f - Math.abs(position) * (1f - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
