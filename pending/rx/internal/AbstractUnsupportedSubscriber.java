/*
 * An abstract AtomicInteger subclass implementing ListContainer whose contains method always
 * throws UnsupportedOperationException.
 */
package rx.internal;

import java.util.concurrent.atomic.AtomicInteger;

import app.holder.ListContainer;

public abstract class AbstractUnsupportedSubscriber extends AtomicInteger implements ListContainer {
    @Override // app.holder.ListContainer
    public final boolean contains(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
