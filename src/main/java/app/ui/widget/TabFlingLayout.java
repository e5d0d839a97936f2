/*
 * Snaps the tab strip after a tap: on touch up it animates the strip's scroll so the touched point
 * moves to centerOffset, unless the strip is still scrolling. Each snap gets a fresh 300 ms
 * animator, and a ScrollEndListener that updates the selected tab when the animator ends.
 */
package app.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.norrotro.honji.view.CustomTabView;
import app.click.ValueUpdateListener;

public final class TabFlingLayout extends LinearLayout {
    public static final int IDLE = 0;
    public float downY;
    public final CustomTabView tabView;

    public TabFlingLayout(CustomTabView view, Context context) {
        super(context);
        tabView = view;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only snap when the tab strip is not already scrolling
            if (tabView.lastScrollY == tabView.getScrollY()) {

                // Both branches target scrollY + (downY - centerOffset): with centerOffset 200 and
                // downY 120, the strip scrolls up by 80. A tap exactly at centerOffset starts no
                // animation.
                if (downY < tabView.centerOffset) {
                    final ValueAnimator animator = ValueAnimator.ofInt(tabView.getScrollY(), (int) (tabView.getScrollY() + (downY - tabView.centerOffset)));
                    animator.setDuration(300);
                    animator.addUpdateListener(new ValueUpdateListener(4, this));
                    animator.addListener(new ScrollEndListener(this));
                    animator.start();
                } else if (downY > tabView.centerOffset) {
                    final ValueAnimator animator = ValueAnimator.ofInt(tabView.getScrollY(), (int) (tabView.getScrollY() - (tabView.centerOffset - downY)));
                    animator.setDuration(300);
                    animator.addUpdateListener(new ValueUpdateListener(4, this));
                    animator.addListener(new ScrollEndListener(this));
                    animator.start();
                }
            }
            // Cleared so the next gesture never reuses a stale down position.
            downY = 0.0F;
        }
        return super.onTouchEvent(event);
    }
}
