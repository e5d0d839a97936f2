/*
 * Keeps one of the home screen's three video views and its placeholder in opposite visibility as
 * playback fails or becomes ready. Each listener is bound to one PlayerView and its HomeFragment.
 * It finds the matching placeholder by checking the view against playerView1, playerView2 and
 * playerView3 in the fragment's binding, in that order. On error the video view is hidden and its
 * placeholder shown; once playback is requested and ready, the reverse happens.
 */
package app.home;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.internal.cast.x_2;

import ui.binding.BannerBinding;

public final class PlayerErrorListener implements Player.Listener {
    public final PlayerView playerView;
    public final HomeFragment owner;

    public PlayerErrorListener(PlayerView playerView, HomeFragment homeFragment) {
        this.playerView = playerView;
        this.owner = homeFragment;
    }

    @Override
    public final void onPlayerError(PlaybackException playerError) {
        x_2.j(playerError, "error");
        PlayerView playerView = this.playerView;
        // The view is hidden before the binding lookup. A view matching none of the three binding
        // fields therefore stays hidden with no placeholder shown.
        playerView.setVisibility(View.GONE);
        HomeFragment fragment = this.owner;
        BannerBinding bannerBinding = fragment.binding;
        // binding is checked again before every use. If it is null, x_2.f0 is called and throw
        // null ends the callback.
        if (bannerBinding == null) {
            x_2.f0("binding");
            throw null;
        }
        // x_2.a is checked against each binding field in turn, and the first match decides which
        // placeholder changes; later fields are not consulted.
        if (x_2.a(bannerBinding.playerView1, playerView)) {
            BannerBinding bannerBinding2 = fragment.binding;
            if (bannerBinding2 == null) {
                x_2.f0("binding");
                throw null;
            }
            bannerBinding2.placeholder1.setVisibility(View.VISIBLE);
            return;
        }
        BannerBinding bannerBinding3 = fragment.binding;
        if (bannerBinding3 == null) {
            x_2.f0("binding");
            throw null;
        }
        if (x_2.a(bannerBinding3.playerView2, playerView)) {
            BannerBinding bannerBinding4 = fragment.binding;
            if (bannerBinding4 == null) {
                x_2.f0("binding");
                throw null;
            }
            bannerBinding4.placeholder2.setVisibility(View.VISIBLE);
            return;
        }
        BannerBinding bannerBinding5 = fragment.binding;
        if (bannerBinding5 == null) {
            x_2.f0("binding");
            throw null;
        }
        if (x_2.a(bannerBinding5.playerView3, playerView)) {
            BannerBinding bannerBinding6 = fragment.binding;
            if (bannerBinding6 == null) {
                x_2.f0("binding");
                throw null;
            }
            bannerBinding6.placeholder3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // React only when playback is requested and the player is ready.
        if (!playWhenReady || playbackState != 3) {
            return;
        }
        PlayerView playerView = this.playerView;
        // This mirrors onPlayerError, so a view hidden after an error becomes visible again and
        // its placeholder hides once the same player reports ready with playback requested.
        playerView.setVisibility(View.VISIBLE);
        HomeFragment fragment = this.owner;
        BannerBinding bannerBinding = fragment.binding;
        if (bannerBinding == null) {
            x_2.f0("binding");
            throw null;
        }
        if (x_2.a(bannerBinding.playerView1, playerView)) {
            BannerBinding bannerBinding2 = fragment.binding;
            if (bannerBinding2 == null) {
                x_2.f0("binding");
                throw null;
            }
            bannerBinding2.placeholder1.setVisibility(View.GONE);
            return;
        }
        BannerBinding bannerBinding3 = fragment.binding;
        if (bannerBinding3 == null) {
            x_2.f0("binding");
            throw null;
        }
        if (x_2.a(bannerBinding3.playerView2, playerView)) {
            BannerBinding bannerBinding4 = fragment.binding;
            if (bannerBinding4 == null) {
                x_2.f0("binding");
                throw null;
            }
            bannerBinding4.placeholder2.setVisibility(View.GONE);
            return;
        }
        BannerBinding bannerBinding5 = fragment.binding;
        if (bannerBinding5 == null) {
            x_2.f0("binding");
            throw null;
        }
        if (x_2.a(bannerBinding5.playerView3, playerView)) {
            BannerBinding bannerBinding6 = fragment.binding;
            if (bannerBinding6 == null) {
                x_2.f0("binding");
                throw null;
            }
            bannerBinding6.placeholder3.setVisibility(View.GONE);
        }
    }
}
