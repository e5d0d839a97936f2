/*
 * Runs one of several deferred home-screen steps for a HomeFragment, chosen by the caseId fixed at
 * construction. The steps are banner paging, popup showing and dismissal, a conditional camera
 * start, a Bluetooth status message, button re-enabling and teaching-video player setup. Each
 * branch reads and writes the owning fragment's fields directly. It therefore has to run on the
 * thread that owns the fragment's views. Every branch that touches views expects binding to be set
 * and throws when it is null.
 */
package app.home;

import android.widget.PopupWindow;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.internal.cast.x_2;
import com.norrotro.honji.MyApplication;
import com.norrotro.honji.model.EventMessage;
import com.norrotro.honji.model.ShootingMode;

import ui.binding.BannerBinding;
import app.camera.CallbackHelper;
import app.dialog.GimbalPopup;
import app.player.TaggedHandler;
import teaching.video.TeachingVideoRegistry;

import java.util.HashMap;

/**
 * caseId selects the branch in run(). Values 0 through 7 have their own cases, and any other
 * value, negatives included, falls to the default teaching-video branch.
 */
public final class DelayedAction implements Runnable {
    public final int caseId;
    public final HomeFragment fragment;

    public DelayedAction(HomeFragment homeFragment, int i) {
        this.caseId = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        int defaultIndex = this.caseId;
        final HomeFragment owner = this.fragment;
        boolean temp = HomeFragment.allowPopup;
        switch (defaultIndex) {
            case 0:
                x_2.j(owner, "this$0");
                // Advance the banner and wrap back to the first real page.
                if (++owner.startPage >= owner.mBannerImgeIDs.length - 1) {
                    // Worked example with mBannerImgeIDs of length 5: startPage 3 becomes 4, which
                    // reaches length-1, so it resets to 1. Only indexes 1, 2 and 3 are ever
                    // selected here; the first and last entries never are.
                    owner.startPage = 1;
                }
                BannerBinding bannerBinding3 = owner.binding;
                // A null binding means the views are gone. x_2.f0 is called, and the throw null
                // ensures the branch cannot go on to setCurrentItem.
                if (bannerBinding3 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                bannerBinding3.bannerPager.setCurrentItem(owner.startPage);

                return;
            case 1:
                x_2.j(owner, "this$0");
                // The guide popup is dismissed and its reference cleared only when it is showing;
                // a non-null hidden popup is kept. This happens before, and regardless of, the
                // camera decision below.
                GimbalPopup gimbalPopup = owner.guidePopup;
                if (gimbalPopup != null && gimbalPopup.popupWindow.isShowing()) {
                    GimbalPopup gimbalPopup2 = owner.guidePopup;
                    if (gimbalPopup2 != null) {
                        gimbalPopup2.dismissPopup();
                    }
                    owner.guidePopup = null;
                }
                // The camera starts only when every condition holds: auto-hide off, resumed, not
                // hidden, host activity and root view present, window focus held, and
                // wasPaused clear.
                if (!owner.autoHideEnabled && owner.isResumed() && !owner.isHidden() && owner.getActivity() != null && owner.getView() != null && owner.requireActivity().hasWindowFocus() && !owner.wasPaused) {
                    CallbackHelper.startCameraOrRequestPermissions(owner.requireContext(), ShootingMode.VIDEO);
                }
                // wasPaused is cleared whatever the outcome, so one pause blocks only a single run
                // of this branch.
                owner.wasPaused = false;

                return;
            case 2:
                x_2.j(owner, "this$0");
                // tipPopup's target is cast to PopupWindow and shown over the binding root with
                // gravity 48 (Gravity.TOP) at offset 0,0. The tip popup is passed to x_2.g first.
                TaggedHandler taggedHandler = owner.tipPopup;
                x_2.g(taggedHandler);
                BannerBinding bannerBinding4 = owner.binding;
                if (bannerBinding4 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                ((PopupWindow) taggedHandler.target).showAtLocation(bannerBinding4.root, 48, 0, 0);
                return;
            case 3:
                x_2.j(owner, "this$0");
                TaggedHandler taggedHandler2 = owner.tipPopup;
                // Dismisses the tip popup only when it exists and is showing. Unlike guidePopup,
                // tipPopup is not cleared, so a later case 2 reuses the same popup object.
                if (taggedHandler2 != null && ((PopupWindow) taggedHandler2.target).isShowing()) {
                    TaggedHandler taggedHandler3 = owner.tipPopup;
                    if (taggedHandler3 != null) {
                        ((PopupWindow) taggedHandler3.target).dismiss();
                    }
                }

                return;
            case 4:
                x_2.j(owner, "this$0");
                // MyApplication.bluetoothConnected is read when this runs, not when the action was
                // built. The fragment's own onMessage receives the resulting EventMessage.
                if (MyApplication.bluetoothConnected) {
                    owner.onMessage(new EventMessage(105));
                } else {
                    owner.onMessage(new EventMessage(106));
                }
                return;
            case 5:
                x_2.j(owner, "this$0");
                // Re-enables primaryButton. If the guide popup is showing, it also dismisses and
                // clears it and removes pending hideTipTask callbacks from handler; if the popup
                // is not showing, those callbacks stay queued.
                BannerBinding bannerBinding5 = owner.binding;
                if (bannerBinding5 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                bannerBinding5.primaryButton.setEnabled(true);
                GimbalPopup gimbalPopup3 = owner.guidePopup;
                if (gimbalPopup3 != null && gimbalPopup3.popupWindow.isShowing()) {
                    GimbalPopup gimbalPopup4 = owner.guidePopup;
                    if (gimbalPopup4 != null) {
                        gimbalPopup4.dismissPopup();
                    }
                    owner.guidePopup = null;
                    owner.handler.removeCallbacks(owner.hideTipTask);
                }
                return;
            // Cases 6 and 7 differ only in the button they re-enable: primaryButton here,
            // secondaryButton in case 7.
            case 6:
                x_2.j(owner, "this$0");
                BannerBinding bannerBinding6 = owner.binding;
                if (bannerBinding6 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                bannerBinding6.primaryButton.setEnabled(true);
                return;
            case 7:
                x_2.j(owner, "this$0");
                BannerBinding bannerBinding7 = owner.binding;
                if (bannerBinding7 == null) {
                    x_2.f0("binding");
                    throw null;
                }
                bannerBinding7.secondaryButton.setEnabled(true);
                return;
            default:
                x_2.j(owner, "this$0");
                // Only set up the teaching videos when none of the players is running.
                ExoPlayer videoController = owner.player1;
                // Because of the nesting, setup runs only when each of player1, player2 and
                // player3 is null or not playing. Otherwise the branch returns without touching
                // any player.
                if (videoController == null || !videoController.isPlaying()) {
                    ExoPlayer videoController2 = owner.player2;
                    if (videoController2 == null || !videoController2.isPlaying()) {
                        ExoPlayer videoController3 = owner.player3;
                        if (videoController3 == null || !videoController3.isPlaying()) {
                            BannerBinding bannerBinding8 = owner.binding;
                            if (bannerBinding8 == null) {
                                x_2.f0("binding");
                                throw null;
                            }
                            // Each binding PlayerView is paired with the same-numbered ExoPlayer
                            // and a fixed video address. PlayerErrorListener later finds a view's
                            // placeholder by checking it against these same binding fields.
                            PlayerView playerView1 = bannerBinding8.playerView1;
                            x_2.i(playerView1, "playerView1");
                            ExoPlayer playbackController = owner.player1;
                            x_2.g(playbackController);
                            HashMap videoSuppliers = TeachingVideoRegistry.videoUrlsByModelCode;
                            owner.setupPlayer(playerView1, playbackController, "https://media.example/selfie/help/M01/home_E.mp4");
                            BannerBinding bannerBinding9 = owner.binding;
                            if (bannerBinding9 == null) {
                                x_2.f0("binding");
                                throw null;
                            }
                            PlayerView playerView2 = bannerBinding9.playerView2;
                            x_2.i(playerView2, "playerView2");
                            ExoPlayer playbackController2 = owner.player2;
                            x_2.g(playbackController2);
                            owner.setupPlayer(playerView2, playbackController2, "https://media.example/selfie/help/Q18homeE.mp4");
                            BannerBinding bannerBinding10 = owner.binding;
                            if (bannerBinding10 == null) {
                                x_2.f0("binding");
                                throw null;
                            }
                            PlayerView playerView3 = bannerBinding10.playerView3;
                            x_2.i(playerView3, "playerView3");
                            ExoPlayer playbackController3 = owner.player3;
                            x_2.g(playbackController3);
                            owner.setupPlayer(playerView3, playbackController3, "https://media.example/selfie/help/L19homeE.mp4");
                            // Runs only after all three players are set up. It passes
                            // visibleOffset, the last scrollY stored by ScrollSyncListener.
                            owner.checkViewsVisible(owner.visibleOffset);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
