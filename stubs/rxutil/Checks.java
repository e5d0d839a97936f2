/*
 * The name the code uses for RxJava's ObjectHelper.requireNonNull, handed on to RxJava.
 */
package rxutil;

import io.reactivex.internal.functions.ObjectHelper;

public final class Checks {
    private Checks() {
    }

    public static <T> T requireNonNull(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
