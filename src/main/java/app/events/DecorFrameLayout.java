/*
 * Content frame that offers each key event to its host first and, on a press landing well outside
 * its own bounds, closes the host's panel instead of passing the touch to its children.
 */
package app.events;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import app.events.g0_2;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

public final class DecorFrameLayout extends ContentFrameLayout {
    public final g0_2 host;

    public DecorFrameLayout(g0_2 host, ContextThemeWrapper context) {
        super(context, null);
        this.host = host;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Super dispatch runs only when host.v returns false for the event.
        return this.host.v(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean outside = false;
        switch(event.getAction()) {
            // ACTION_UP (1) goes straight to super; only ACTION_DOWN (0) is tested for position.
            case 1:
                break;
            // Coordinates are relative to this view, so with a width of 100, x = 106 counts as
            // outside and x = 105 as inside.
            case 0:
                int x = (int)event.getX();
                int y = (int)event.getY();
                // A touch more than 5px outside the bounds closes the panel
                if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
                    outside = true;
                }
                break;
            default:
                return super.onInterceptTouchEvent(event);
        }

        if (outside) {
            g0_2 host = this.host;
            // On an outside press the host's t is called with A(0) and true, and returning true
            // claims the gesture, so the children receive none of it.
            host.t(host.A(0), true);
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public final void setBackgroundResource(int resId) {
        // Resolving through AppCompatResources lets vector and themed drawables load on older
        // platform versions as well.
        this.setBackgroundDrawable(AppCompatResources.getDrawable(this.getContext(), resId));
    }
}
