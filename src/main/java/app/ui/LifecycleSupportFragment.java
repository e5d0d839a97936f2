/*
 * The androidx Fragment counterpart of the platform lifecycle host: every lifecycle override
 * stores the stage in lifecycleState and then forwards the event to each LifecycleCallback in a
 * string-keyed map. Per-callback state travels in sub-Bundles named by the map keys.
 * onSaveInstanceState writes one fresh Bundle per callback, and onCreate gives each callback the
 * Bundle under its key, or null. Except in onSaveInstanceState, super is called before the stage
 * changes, so the callbacks see the updated value.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import androidx.collection.ArrayMap;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleSupportFragment extends androidx.fragment.app.Fragment implements LifecycleHost {

    static {
        // The created map is not kept anywhere.
        new WeakHashMap<>();
    }

    /**
     * 0 before onCreate, then 1 create, 2 start, 3 resume, 4 stop and 5 destroy. It returns to 2
     * when the fragment starts again.
     */
    public int lifecycleState;
    /**
     * Synchronized ArrayMap whose keys double as the names of the saved sub-Bundles.
     */
    public final Map callbacks;
    /**
     * The Bundle passed to onCreate, which is null when nothing was saved.
     */
    public Bundle savedState;

    /**
     * The stage stays 0 until onCreate runs.
     */
    public LifecycleSupportFragment() {
        this.lifecycleState = 0;
        this.callbacks = Collections.synchronizedMap(new ArrayMap());
    }

    @Override
    public final android.app.Activity a() {
        return getActivity();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.lifecycleState = 3;
        // Callbacks run after lifecycleState has become 3, so they can read it as resumed.
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.d();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Each callback fills its own new Bundle, which is stored in the outgoing Bundle under its
        // map key. onCreate later reads it back with the same key.
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            Bundle bundle2 = new Bundle();
            ((LifecycleCallback) entry.getValue()).e(bundle2);
            bundle.putBundle((String) entry.getKey(), bundle2);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.lifecycleState = 2;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.f();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.lifecycleState = 4;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.g();
        }
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        // Each callback only has getClass invoked on it, so nothing is written to the dump by the
        // callbacks.
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.getClass();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.b(i, i2, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleState = 1;
        this.savedState = bundle;
        // getBundle yields null for a key that was never saved, and a null saved Bundle gives
        // every callback null.
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            ((LifecycleCallback) entry.getValue()).c(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.lifecycleState = 5;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.getClass();
        }
    }
}
