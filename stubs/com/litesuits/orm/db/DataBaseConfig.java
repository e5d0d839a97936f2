package com.litesuits.orm.db;

import android.content.Context;

/** Stand-in for LiteOrm's database settings (litesuits orm is not served): file name and version. */
public class DataBaseConfig {
    public final Context context;
    public final String dbName;
    public int dbVersion = 1;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }
}
