package app.events;

import android.content.Context;
import android.view.KeyEvent;

/* Stand-in for AppCompat's AppCompatDelegateImpl (context k, key dispatch v, panel lookup A and close t), which DecorFrameLayout and ReceiverRegistration uses; called members only. */
public abstract class g0_2 {
    public Context k;

    public abstract boolean v(KeyEvent event);

    public abstract Object A(int featureId);

    public abstract void t(Object panel, boolean doCallback);
}
