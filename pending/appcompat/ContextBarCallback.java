/*
 * Records whether an action-mode animation on an ActionBarContextView was cancelled. The end
 * callback clears the view's field f and calls its static b with savedMode only when no cancel
 * arrived after the latest start; onAnimationStart calls a on the view and then clears the flag.
 */
package appcompat;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import animation.ViewAnimListener;

/** Intercepts {@link ViewAnimListener} callbacks for action mode animations. */
public final class ContextBarCallback implements ViewAnimListener {

  public ContextBarCallback(ActionBarContextView actionBarContextView) {
    this.contextView = actionBarContextView;
    this.hidden = false;
  }

  public final ActionBarContextView contextView;
  public int savedMode;
  public boolean hidden;

  @Override
  public final void onAnimationEnd() {
    // A cancel sets hidden, and the end callback that follows the cancel then skips the cleanup.
    if (hidden) {
      return;
    }
    ActionBarContextView actionBarContextView = this.contextView;
    actionBarContextView.f = null;
    ActionBarContextView.b(actionBarContextView, this.savedMode);
  }

  @Override
  public final void onAnimationCancel(View view) {
    this.hidden = true;
  }

  @Override
  public final void onAnimationStart() {
    ActionBarContextView.a(this.contextView);
    this.hidden = false;
  }
}
