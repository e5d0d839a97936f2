/*
 * Adapts a pair of consumers into an RxJava Observer that can also be disposed. It does this by
 * passing every callback to an internal LambdaObserver.
 */
package app.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Observes with two consumers: each item goes to onNext, a failure to onError.
 */
public final class ReportObserver implements Observer<Object>, Disposable {
    private final LambdaObserver<Object> observer;

    public ReportObserver(Consumer onNext, Consumer onError) {
        // The completion action and the subscribe consumer are no-ops, so completion is ignored
        // and only items and errors reach the caller.
        observer = new LambdaObserver<Object>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onSubscribe(Disposable d) {
        observer.onSubscribe(d);
    }

    @Override
    public void onNext(Object value) {
        observer.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void dispose() {
        // Disposing goes through the delegate, which cuts the upstream subscription it received in
        // onSubscribe.
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
