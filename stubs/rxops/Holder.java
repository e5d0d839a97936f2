/*
 * Stand-in for RxJava's map over an ObservableSource (the operator flatMap-with-combiner builds):
 * maps each item of source with the function; handed on to RxJava's map.
 */
package rxops;

import db.TableHolder;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

public final class Holder extends Observable<Object> {
    public final TableHolder<Object> source;
    public final Function<Object, Object> function;

    public Holder(TableHolder source, Function function, int kind) {
        this.source = source;
        this.function = function;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap(source).map(function).subscribe(observer);
    }
}
