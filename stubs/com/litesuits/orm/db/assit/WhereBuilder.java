package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.TableManager;

/**
 * Stand-in for LiteOrm's condition builder (litesuits orm is not served): a WHERE clause with "?"
 * placeholders and its values, for one entity class.
 */
public class WhereBuilder {
    private final Class<?> tableClass;
    private String where;
    private Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    /** " WHERE ..." or an empty string. */
    String clause() {
        return where == null ? "" : " WHERE " + where;
    }

    Object[] args() {
        return whereArgs;
    }

    public SQLStatement createStatementDelete() {
        return new SQLStatement("DELETE FROM " + TableManager.getTable(tableClass, false).name + clause(), whereArgs);
    }
}
