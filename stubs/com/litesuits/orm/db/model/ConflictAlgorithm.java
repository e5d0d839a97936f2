package com.litesuits.orm.db.model;

/** Stand-in for LiteOrm's conflict clause (litesuits orm is not served): SQLite's ON CONFLICT choices. */
public enum ConflictAlgorithm {
    Rollback, Abort, Fail, Ignore, Replace;

    /** The clause after INSERT or UPDATE, e.g. " OR REPLACE"; empty for no algorithm. */
    public static String sql(ConflictAlgorithm algorithm) {
        return algorithm == null ? "" : " OR " + algorithm.name().toUpperCase(java.util.Locale.ROOT);
    }
}
