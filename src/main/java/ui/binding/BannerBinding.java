/*
 * Holds the views of the home screen, each passed to the constructor and kept in a final field.
 * Some views are also reachable under a second field name: the constructor fills those alias
 * fields from the same arguments, so both names always refer to one view object and there is never
 * a separate copy to keep in step. Nothing here inflates or finds views; the caller resolves them
 * all first.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrotro.honji.view.IndicatorView;

/**
 * Views of fragment_home. Some are also read under a second name: bannerPager and viewPager are
 * imageVp, indicator is indicatorView, primaryButton and cameraButton are btnShooting,
 * secondaryButton and gimbalButton are btnConnect, placeholder1..3 are ivHighlightMoment1..3.
 */
public final class BannerBinding {
    public final ConstraintLayout root;
    public final TextView btnConnect;
    public final LinearLayout btnFaceTrack;
    public final TextView btnHelp;
    public final LinearLayout btnLife;
    public final LinearLayout btnShooting;
    public final CardView cardView1;
    public final CardView cardView2;
    public final CardView cardView3;
    /**
     * The paging banner; bannerPager and viewPager hold this same object, so a listener or adapter
     * set through any of the three names is seen through the others.
     */
    public final ViewPager imageVp;
    public final ImageView imgLife;
    public final ImageView imgShooting;
    public final IndicatorView indicatorView;
    public final ImageView ivFaceTrack;
    public final ImageView ivHighlightMoment1;
    public final ImageView ivHighlightMoment2;
    public final ImageView ivHighlightMoment3;
    /**
     * Three players, numbered like cardView1..3 and ivHighlightMoment1..3; the constructor takes
     * each set in order 1, 2, 3, so passing them out of order pairs the wrong views by number.
     */
    public final PlayerView playerView1;
    public final PlayerView playerView2;
    public final PlayerView playerView3;
    public final RecyclerView rvProduction;
    public final ScrollView scrollView;
    public final TextView tvFaceTrack;
    public final TextView tvHighlightMomentMore;
    public final TextView tvShooting;
    public final TextView tvTeachingVideoMore;

    /**
     * These ten fields are not constructor parameters; they are only aliases, and being final they
     * cannot be pointed elsewhere after construction.
     */
    public final ViewPager bannerPager;
    public final ViewPager viewPager;
    public final IndicatorView indicator;
    public final LinearLayout primaryButton;
    public final LinearLayout cameraButton;
    public final TextView secondaryButton;
    public final TextView gimbalButton;
    public final ImageView placeholder1;
    public final ImageView placeholder2;
    public final ImageView placeholder3;

    /**
     * The alias fields are set last, from the parameters rather than from the fields, which gives
     * the same result because each field was just assigned its parameter.
     */
    public BannerBinding(ConstraintLayout root, TextView btnConnect, LinearLayout btnFaceTrack, TextView btnHelp, LinearLayout btnLife, LinearLayout btnShooting, CardView cardView1, CardView cardView2, CardView cardView3, ViewPager imageVp, ImageView imgLife, ImageView imgShooting, IndicatorView indicatorView, ImageView ivFaceTrack, ImageView ivHighlightMoment1, ImageView ivHighlightMoment2, ImageView ivHighlightMoment3, PlayerView playerView1, PlayerView playerView2, PlayerView playerView3, RecyclerView rvProduction, ScrollView scrollView, TextView tvFaceTrack, TextView tvHighlightMomentMore, TextView tvShooting, TextView tvTeachingVideoMore) {
        this.root = root;
        this.btnConnect = btnConnect;
        this.btnFaceTrack = btnFaceTrack;
        this.btnHelp = btnHelp;
        this.btnLife = btnLife;
        this.btnShooting = btnShooting;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.imageVp = imageVp;
        this.imgLife = imgLife;
        this.imgShooting = imgShooting;
        this.indicatorView = indicatorView;
        this.ivFaceTrack = ivFaceTrack;
        this.ivHighlightMoment1 = ivHighlightMoment1;
        this.ivHighlightMoment2 = ivHighlightMoment2;
        this.ivHighlightMoment3 = ivHighlightMoment3;
        this.playerView1 = playerView1;
        this.playerView2 = playerView2;
        this.playerView3 = playerView3;
        this.rvProduction = rvProduction;
        this.scrollView = scrollView;
        this.tvFaceTrack = tvFaceTrack;
        this.tvHighlightMomentMore = tvHighlightMomentMore;
        this.tvShooting = tvShooting;
        this.tvTeachingVideoMore = tvTeachingVideoMore;
        // For example bannerPager == imageVp and viewPager == imageVp hold by reference, as do
        // primaryButton == cameraButton == btnShooting and secondaryButton == gimbalButton ==
        // btnConnect.
        this.bannerPager = imageVp;
        this.viewPager = imageVp;
        this.indicator = indicatorView;
        this.primaryButton = btnShooting;
        this.cameraButton = btnShooting;
        this.secondaryButton = btnConnect;
        this.gimbalButton = btnConnect;
        // The placeholder fields keep the numbering of the highlight images, so placeholder2 is
        // ivHighlightMoment2.
        this.placeholder1 = ivHighlightMoment1;
        this.placeholder2 = ivHighlightMoment2;
        this.placeholder3 = ivHighlightMoment3;
    }
}
