/*
 * The name the code uses for RxJava's ObservableSource (the source a flatMap mapper returns).
 */
package db;

import io.reactivex.ObservableSource;

public interface TableHolder<T> extends ObservableSource<T> {
}
