package app.click;

import android.animation.ValueAnimator;

import app.ui.widget.TabFlingLayout;

/**
 * Animator update listener picked by kind. Kind 4 scrolls the camera mode tab strip of a
 * TabFlingLayout to the animated value, so a released tab snaps to the centre.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 4) {
            ((TabFlingLayout) target).tabView.setScrollY((Integer) animation.getAnimatedValue());
        }
    }
}
