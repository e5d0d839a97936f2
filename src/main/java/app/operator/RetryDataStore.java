/*
 * Each subscription wraps the source in a fresh chain that runs onError when the source fails and
 * onComplete when it completes, then passes every event on to the observer. Both callbacks run
 * before the observer gets the terminal signal.
 */
package app.operator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * The source, with onError run when it fails and onComplete when it completes.
 */
public final class RetryDataStore extends Observable<Object> {
    private final ObservableSource<Object> source;
    private final Consumer<? super Throwable> onError;
    private final Action onComplete;

    public RetryDataStore(ObservableSource source, Consumer onError, Action onComplete) {
        this.source = source;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap(source).doOnError(onError).doOnComplete(onComplete).subscribe(observer);
    }
}
