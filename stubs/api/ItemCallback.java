/*
 * Stand-in for RxJava's flatMap-with-combiner inner function (package-private in RxJava): joins
 * the original item with each inner item through the combiner (MultiTaskHolder's default apply).
 */
package api;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

public final class ItemCallback implements Function<Object, Object> {
    public final Object combiner;
    public final int kind;
    public final Object item;

    public ItemCallback(Object combiner, int kind, Object item) {
        this.combiner = combiner;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public Object apply(Object inner) throws Exception {
        return ((BiFunction<Object, Object, Object>) combiner).apply(item, inner);
    }
}
