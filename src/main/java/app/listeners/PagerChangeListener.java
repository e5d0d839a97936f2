/*
 * Page-change listener for two pagers, picked by kind. Kind 0 follows the album viewer: on each
 * scroll callback it takes the album at the reported position and shows its file's last-modified
 * date. Any other kind drives the home banner: on page selection it wraps positions outside 1..5
 * back into range, stores the page, moves the indicator and restarts the 3000 ms delayedStartTask.
 */
package app.listeners;

import android.os.Handler;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.home.DelayedAction;
import app.home.HomeFragment;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.activity.AlbumShowActivity;
import com.norrotro.honji.model.AlbumBean;

import java.util.ArrayList;

import ui.binding.BannerBinding;

public final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object target;

    public PagerChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
        switch (this.kind) {
            case 0:
                AlbumShowActivity activity = (AlbumShowActivity) this.target;
                ArrayList<AlbumBean> arrayList = activity.albumList;
                x_2.g(arrayList);
                // albumList needs an entry at every page position; an index past its end throws
                // IndexOutOfBoundsException.
                activity.currentAlbum = (AlbumBean) arrayList.get(i);
                TextView textView = activity.dateView;
                x_2.g(textView);
                AlbumBean albumBean = activity.currentAlbum;
                x_2.g(albumBean);
                textView.setText(activity.formatDate(albumBean.getFile().lastModified()));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                // Positions outside 1..5 wrap: below 1 becomes 5 and above 5 becomes 1, so
                // startPage stays in 1..5. For example, selecting 6 stores 1 and sets the
                // indicator to 0.
                if (i < 1) {
                    BannerBinding bannerBinding = homeFragment.binding;
                    if (bannerBinding == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ViewPager viewPager = bannerBinding.viewPager;
                    // setCurrentItem with smooth scrolling off jumps directly. The jump can report
                    // a new selection to this same listener, this time inside the range.
                    viewPager.setCurrentItem(5, false);
                    i = 5;
                } else if (i > 5) {
                    BannerBinding bannerBinding2 = homeFragment.binding;
                    if (bannerBinding2 == null) {
                        x_2.f0("binding");
                        throw null;
                    }
                    ViewPager viewPager2 = bannerBinding2.viewPager;
                    viewPager2.setCurrentItem(1, false);
                    i = 1;
                }
                homeFragment.startPage = i;
                BannerBinding bannerBinding3 = homeFragment.binding;
                if (bannerBinding3 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                // The indicator index is zero-based: page 1 maps to index 0 and page 5 to index 4.
                bannerBinding3.indicator.setIndex(i - 1);
                Handler handler = homeFragment.handler;
                DelayedAction delayedAction = homeFragment.delayedStartTask;
                // Removing the pending task before reposting keeps a single delayedStartTask
                // queued, due 3000 ms after the latest selection.
                handler.removeCallbacks(delayedAction);
                handler.postDelayed(delayedAction, 3000L);
                return;
        }
    }
}
