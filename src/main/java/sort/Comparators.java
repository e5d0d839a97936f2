package sort;

import com.norrotro.honji.utils.OrderComparator;

/** Shared comparator instances. */
public final class Comparators {
    /** Strings compared from index 4 on (OrderComparator kind 1). */
    public static final OrderComparator nameOrder = new OrderComparator(1);

    private Comparators() {
    }
}
