/*
 * Runs one load-error callback later with arguments captured at construction, so the error can be
 * handed to a listener on another thread, such as through a Handler. Field a picks the route. Type
 * 0 reads the listener from the dispatcher's e1_2 and takes an index and a period id from a Pair.
 * Any other type calls an f2.f0_2 listener with the a and b fields of an f2.e0_2 holder.
 */
package l1;

import android.util.Pair;

import java.io.IOException;

public final class a1_2 implements Runnable {
    public final int a;
    public final Object f;
    public final Object g;
    public final f2.p_2 b;
    public final f2.u_2 c;
    public final IOException d;
    public final boolean e;

    public a1_2(Object container, Object data, f2.p_2 dataSpec, f2.u_2 loadInfo, IOException error, boolean cancelled, int type) {
        this.a = type;
        this.f = container;
        this.g = data;
        this.b = dataSpec;
        this.c = loadInfo;
        this.d = error;
        this.e = cancelled;
    }

    @Override
    public final void run() {
        // The casts of f and g must match the type passed in. A mismatch fails with a
        // ClassCastException only when run() executes, not at construction.
        switch (a) {
            case 0: {
                fd.f_2 eventDispatcher = (fd.f_2) this.f;
                Pair<Integer, f2.y_2> mediaPeriodIdAndEventTime = (Pair<Integer, f2.y_2>) this.g;
                m1.a_2 listener = ((e1_2) eventDispatcher.c).h;
                int intValue = mediaPeriodIdAndEventTime.first;
                f2.y_2 mediaPeriodId = mediaPeriodIdAndEventTime.second;
                m1.b0_2 loadErrorListener = (m1.b0_2) listener;
                loadErrorListener.onLoadError(intValue, mediaPeriodId, b, c, d, e);
                break;
            }
            default: {
                f2.e0_2 mediaHolder = (f2.e0_2) this.f;
                f2.f0_2 eventListener = (f2.f0_2) this.g;
                eventListener.onLoadError(mediaHolder.a, mediaHolder.b, b, c, d, e);
            }
        }
    }
}
