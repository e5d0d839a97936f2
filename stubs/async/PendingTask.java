/*
 * Stand-in for Play services' Task (Tasks API, not served): keeps the listeners that
 * PanoramaDialog's Cast role attaches.
 */
package async;

import java.util.ArrayList;
import java.util.List;

import app.rx.ErrorAction;

public final class PendingTask {
    public final List<ErrorAction> listeners = new ArrayList<>();

    public PendingTask addListener(ErrorAction listener) {
        listeners.add(listener);
        return this;
    }
}
