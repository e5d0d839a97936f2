/*
 * Refreshes the tab strip's selected tab when a snap animation ends. onAnimationEnd also runs
 * after a cancel, so a cancelled snap still updates the selection.
 */
package app.ui.widget;

import android.animation.Animator;

import com.norrotro.honji.view.CustomTabView;

public final class ScrollEndListener implements Animator.AnimatorListener {
    public final TabFlingLayout owner;

    public ScrollEndListener(TabFlingLayout owner) {
        this.owner = owner;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        CustomTabView tabView = owner.tabView;
        tabView.updateSelectedTab();
    }
}
