package com.google.android.gms.common.api.internal;

import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Play services' LifecycleCallback (not served). Told of the lifecycle of the
 * fragment it is registered with (app.ui.LifecycleFragment and
 * LifecycleSupportFragment). Each step does nothing unless a subclass overrides it.
 */
public abstract class LifecycleCallback {
    /** onActivityResult. */
    public void b(int requestCode, int resultCode, Intent data) {
    }

    /** onCreate, with the bundle this callback saved under its key (or null). */
    public void c(Bundle savedState) {
    }

    /** onResume. */
    public void d() {
    }

    /** onSaveInstanceState, into this callback's own bundle. */
    public void e(Bundle outState) {
    }

    /** onStart. */
    public void f() {
    }

    /** onStop. */
    public void g() {
    }
}
