/*
 * Pauses all three home-screen players whenever the observed view scrolls, then schedules a
 * delayed re-check through the fragment's handler. It stores scrollY in the fragment's
 * visibleOffset. DelayedAction's default branch later passes that value to checkViewsVisible.
 */
package app.home;

import android.os.Handler;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.internal.cast.x_2;


public final class ScrollSyncListener implements View.OnScrollChangeListener {
  public final HomeFragment owner;

  public ScrollSyncListener(HomeFragment homeFragment) {
    this.owner = homeFragment;
  }

  @Override // android.view.View.OnScrollChangeListener
  public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    boolean allowPopup = HomeFragment.allowPopup;
    HomeFragment fragment = this.owner;
    x_2.j(fragment, "this$0");
    // Only the vertical position is kept; scrollX and the old positions are ignored.
    fragment.visibleOffset = scrollY;
    ExoPlayer videoController = fragment.player1;
    if (videoController != null) {
      videoController.pause();
    }
    ExoPlayer videoController2 = fragment.player2;
    if (videoController2 != null) {
      videoController2.pause();
    }
    ExoPlayer videoController3 = fragment.player3;
    if (videoController3 != null) {
      videoController3.pause();
    }
    // Re-check visible players once scrolling has settled.
    Handler handler = fragment.handler;
    // Removing any pending message 100 first means continuous scrolling keeps pushing the re-check
    // back. It fires once, 200 ms after the last scroll event.
    handler.removeMessages(100);
    handler.sendEmptyMessageDelayed(100, 200L);
  }
}
