/*
 * Runs one deferred UI step against target, chosen by kind, and passes the integer arg to it.
 * Instances are built either directly from an arg, a kind and a target, or, for kind 0, from a
 * device host whose callbacks receive arg. Kind 1 reports a suspension, kind 2 scrolls a list and
 * kind 3 toggles a stored flag.
 */
package cast;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.player.TaggedHandler;
import app.ui.ConnectionClient;
import app.ui3.TemplateClickListener;


public final class UiTask implements Runnable {
    public final int arg;
    public final int kind;
    public final Object target;

    public UiTask(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }

    /**
     * Always kind 0, so run dispatches arg to the host's callbacks.
     */
    public UiTask(CastDeviceHost host, int i) {
        this.kind = 0;
        this.target = host;
        this.arg = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.arg;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((CastDeviceHost) obj).callbacks.dispatch(i2);
                return;
            case 1:
                ((ConnectionClient) obj).onSuspended(i2);
                return;
            case 2:
                // The list is taken from the target's Z field and smoothly scrolled to the
                // position given by arg.
                RecyclerView recyclerView = ((com.google.android.material.datepicker.k_2) obj).Z;
                // While layout is suppressed the scroll request is dropped without notice. Without a layout
                // manager it logs an error and returns.
                if (!recyclerView.isLayoutSuppressed()) {
                    RecyclerView.LayoutManager layoutController = recyclerView.getLayoutManager();
                    if (layoutController == null) {
                        Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        return;
                    } else {
                        layoutController.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i2);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // Writes the negation of b(store, arg) under a key made of arg, an underscore and
                // a(store), so each run flips the stored flag for that arg.
                com.tencent.bugly.proguard.u_2 store = (com.tencent.bugly.proguard.u_2) obj;
                boolean b = com.tencent.bugly.proguard.u_2.b(store, i2);
                com.tencent.bugly.proguard.u_2.c(store).edit().putBoolean(i2 + "_" + com.tencent.bugly.proguard.u_2.a(store), !b).commit();
                return;
            // Any other kind shows arg as a percentage on the progress text of the listener held
            // by the handler; for example, 42 becomes 42%.
            default:
                ((TemplateClickListener) ((TaggedHandler) obj).target).holder.progressText.setText(String.format("%d", new Object[]{Integer.valueOf(i2)}) + "%");
                return;
        }
    }
}
