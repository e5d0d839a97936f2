package com.litesuits.orm.db.assit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Stand-in for LiteOrm's row-by-row cursor reader (litesuits orm is not served). */
public final class Querier {
    private Querier() {
    }

    public abstract static class CursorParser {
        public abstract void parseEachCursor(SQLiteDatabase db, Cursor c) throws Exception;
    }
}
