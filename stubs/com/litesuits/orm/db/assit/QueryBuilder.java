package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.TableManager;

/** Stand-in for LiteOrm's query builder (litesuits orm is not served): all columns of one class's rows. */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.whereBuilder = new WhereBuilder(queryClass);
    }

    public QueryBuilder<T> where(String where, Object[] whereArgs) {
        whereBuilder.where(where, whereArgs);
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public SQLStatement createStatement() {
        return new SQLStatement("SELECT * FROM " + TableManager.getTable(queryClass, false).name + whereBuilder.clause(),
                whereBuilder.args());
    }
}
