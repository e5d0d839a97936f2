package com.litesuits.orm.db.model;

/**
 * Stand-in for LiteOrm's column selection of an update (litesuits orm is not served): only these
 * columns are written, with the values the entity holds.
 */
public class ColumnsValue {
    public final String[] columns;

    public ColumnsValue(String[] columns) {
        this.columns = columns;
    }
}
