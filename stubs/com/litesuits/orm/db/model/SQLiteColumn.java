package com.litesuits.orm.db.model;

/** Stand-in for LiteOrm's row of "PRAGMA table_info" (litesuits orm is not served). */
public class SQLiteColumn {
    public long cid;
    public String name;
    public String type;
    public short notnull;
    public String dflt_value;
    public short pk;
}
