/*
 * A platform Fragment that passes its lifecycle events on to a string-keyed map of
 * LifecycleCallback objects. Each override calls super first, then records the stage in
 * lifecycleState, then walks the map, so the callbacks already see the new stage. Saved state is
 * split by map key: onSaveInstanceState gives each callback its own empty Bundle and stores it
 * under that key, and onCreate hands each callback the Bundle stored under its key, or null. The
 * map is public, so other code fills it.
 */
package app.ui;

import android.app.Activity;
import android.app.Fragment;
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

public final class LifecycleFragment extends Fragment implements LifecycleHost {

    static {
        // The created map is not kept anywhere.
        new WeakHashMap<>();
    }

    /**
     * Stage reached so far: 0 until onCreate, then 1 create, 2 start, 3 resume, 4 stop and 5
     * destroy. A restart after stop sets 2 again.
     */
    public int lifecycleState = 0;
    /**
     * Synchronized ArrayMap. Each key is also the name under which that callback's state Bundle is
     * stored.
     */
    public final Map callbacks = Collections.synchronizedMap(new ArrayMap());
    /**
     * The Bundle that onCreate received, which is null when the fragment is created without saved
     * state.
     */
    public Bundle savedState;

    @Override
    public final Activity a() {
        return getActivity();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        // Only getClass is invoked on each callback, so no callback adds anything to the dump
        // output.
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.getClass();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.b(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleState = 1;
        this.savedState = savedInstanceState;
        // A callback whose key has no stored Bundle gets null. When there is no saved state at
        // all, every callback gets null.
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            ((LifecycleCallback) entry.getValue()).c(savedInstanceState != null ? savedInstanceState.getBundle((String) entry.getKey()) : null);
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

    @Override
    public final void onResume() {
        super.onResume();
        this.lifecycleState = 3;
        for (LifecycleCallback lifecycleCallback : (Collection<LifecycleCallback>) this.callbacks.values()) {
            lifecycleCallback.d();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Returns before any callback is touched when no Bundle is passed.
        if (outState == null) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
            // A fresh Bundle for each callback keeps keys written by different callbacks apart.
            // For example, the callback under key "k" ends up in outState["k"], holding only its
            // own values.
            Bundle bundle = new Bundle();
            ((LifecycleCallback) entry.getValue()).e(bundle);
            outState.putBundle((String) entry.getKey(), bundle);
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
}
