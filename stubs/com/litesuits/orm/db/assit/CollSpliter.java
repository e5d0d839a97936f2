package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for LiteOrm's batch splitter (litesuits orm is not served): hands a collection on in
 * chunks of at most a given size and adds up what each chunk returns.
 */
public final class CollSpliter {
    private CollSpliter() {
    }

    public interface Spliter<T> {
        int oneSplit(ArrayList<T> list) throws Exception;
    }

    public static <T> int split(Collection<T> collection, int perSize, Spliter<T> spliter) throws Exception {
        int sum = 0;
        ArrayList<T> chunk = new ArrayList<>(Math.min(perSize, collection.size()));
        for (T item : collection) {
            chunk.add(item);
            if (chunk.size() == perSize) {
                sum += spliter.oneSplit(chunk);
                chunk = new ArrayList<>(perSize);
            }
        }
        if (!chunk.isEmpty()) {
            sum += spliter.oneSplit(chunk);
        }
        return sum;
    }
}
