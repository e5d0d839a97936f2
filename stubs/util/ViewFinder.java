/*
 * Stand-in for Play services' Preconditions (not served): the null check of MultiTaskHolder
 * kind 4.
 */
package util;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
