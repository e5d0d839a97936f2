package com.litesuits.orm.db.assit;

import java.util.Collection;

/** Stand-in for LiteOrm's argument checks (litesuits orm is not served). */
public final class Checker {
    private Checker() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
