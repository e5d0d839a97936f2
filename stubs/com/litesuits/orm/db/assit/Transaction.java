package com.litesuits.orm.db.assit;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for LiteOrm's transaction work unit (litesuits orm is not served). */
public final class Transaction {
    private Transaction() {
    }

    public interface Worker<T> {
        T doTransaction(SQLiteDatabase db) throws Exception;
    }
}
