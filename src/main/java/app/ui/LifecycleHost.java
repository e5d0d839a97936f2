package app.ui;

import android.app.Activity;

/**
 * A fragment that forwards its lifecycle to LifecycleCallbacks; a() is the activity it is attached
 * to.
 */
public interface LifecycleHost {
    Activity a();
}
