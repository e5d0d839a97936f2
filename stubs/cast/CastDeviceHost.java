/*
 * Stand-in for a Cast SDK internal (Play services Cast, not served): the device host whose
 * callbacks cast.UiTask kind 0 dispatches a value to.
 */
package cast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

public class CastDeviceHost {
    public final Callbacks callbacks = new Callbacks();

    /** The registered listeners, each told the dispatched value. */
    public static final class Callbacks {
        public final List<IntConsumer> listeners = new CopyOnWriteArrayList<>();

        public void dispatch(int value) {
            for (IntConsumer listener : listeners) {
                listener.accept(value);
            }
        }
    }
}
