/*
 * Builds SQLStatement objects for insert, replace, update and delete, taking table and column
 * names from the entity's EntityTable through TableManager. The builders that take one entity also
 * pass on the list of Property objects in placeholder order: key first for inserts, key last for
 * updates. That list lets the statement be bound again for each other entity of the same class.
 */
package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.litesuits.orm.db.model.EntityTable;
import com.litesuits.orm.db.model.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for LiteOrm's statement builder (litesuits orm is not served). Every value goes in as a
 * bound argument; only table and column names are written into the SQL text.
 */
public final class SQLBuilder {
    private SQLBuilder() {
    }

    public static SQLStatement buildReplaceSql(Object entity) {
        return buildInsert("REPLACE", entity);
    }

    public static SQLStatement buildReplaceAllSql(Object one) {
        return buildInsert("REPLACE", one);
    }

    public static SQLStatement buildInsertSql(Object entity, ConflictAlgorithm algorithm) {
        return buildInsert("INSERT" + ConflictAlgorithm.sql(algorithm), entity);
    }

    public static SQLStatement buildInsertAllSql(Object one, ConflictAlgorithm algorithm) {
        return buildInsertSql(one, algorithm);
    }

    private static SQLStatement buildInsert(String verb, Object entity) {
        EntityTable table = TableManager.getTable(entity);
        List<Property> props = new ArrayList<>();
        props.add(table.key);
        props.addAll(table.pmap.values());
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Property p : props) {
            columns.append(columns.length() == 0 ? "" : ",").append(p.column);
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        String sql = verb + " INTO " + table.name + " (" + columns + ") VALUES (" + marks + ")";
        return statementFor(sql, table, props, entity);
    }

    public static SQLStatement buildUpdateSql(Object entity, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        EntityTable table = TableManager.getTable(entity);
        List<Property> props = new ArrayList<>();
        if (cvs == null) {
            props.addAll(table.pmap.values());
        } else {
            for (String column : cvs.columns) {
                Property p = table.pmap.get(column);
                if (p == null) {
                    throw new IllegalArgumentException("No column " + column + " in " + table.name);
                }
                props.add(p);
            }
        }
        StringBuilder sql = new StringBuilder("UPDATE").append(ConflictAlgorithm.sql(algorithm)).append(' ')
                .append(table.name).append(" SET ");
        for (int i = 0; i < props.size(); i++) {
            sql.append(i == 0 ? "" : ",").append(props.get(i).column).append("=?");
        }
        sql.append(" WHERE ").append(table.key.column).append("=?");
        props.add(table.key);
        return statementFor(sql.toString(), table, props, entity);
    }

    public static SQLStatement buildUpdateAllSql(Object one, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        return buildUpdateSql(one, cvs, algorithm);
    }

    public static SQLStatement buildDeleteSql(Object entity) {
        EntityTable table = TableManager.getTable(entity);
        return statementFor("DELETE FROM " + table.name + " WHERE " + table.key.column + "=?",
                table, Arrays.asList((Property) table.key), entity);
    }

    /** Deletes the rows of all the given entities, which must be of one class. */
    public static SQLStatement buildDeleteSql(Collection<?> entities) {
        EntityTable table = TableManager.getTable(entities.iterator().next());
        Object[] keys = new Object[entities.size()];
        StringBuilder marks = new StringBuilder();
        int i = 0;
        for (Object entity : entities) {
            keys[i++] = table.key.sqlValue(entity);
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        return new SQLStatement("DELETE FROM " + table.name + " WHERE " + table.key.column + " IN (" + marks + ")", keys);
    }

    public static SQLStatement buildDeleteAllSql(Class<?> claxx) {
        return new SQLStatement("DELETE FROM " + TableManager.getTable(claxx, false).name, null);
    }

    /**
     * Deletes rowCount rows (-1 for all) after skipping rowOffset, in ascending order of
     * orderAscColumn, or of the key when that is null.
     */
    public static SQLStatement buildDeleteSql(Class<?> claxx, long rowOffset, long rowCount, String orderAscColumn) {
        EntityTable table = TableManager.getTable(claxx, true);
        String order = orderAscColumn != null ? orderAscColumn : table.key.column;
        String sql = "DELETE FROM " + table.name + " WHERE " + table.key.column + " IN (SELECT " + table.key.column
                + " FROM " + table.name + " ORDER BY " + order + " ASC LIMIT ? OFFSET ?)";
        return new SQLStatement(sql, new Object[]{rowCount, rowOffset});
    }

    public static SQLStatement buildAddColumnSql(String tableName, String column) {
        return new SQLStatement("ALTER TABLE " + tableName + " ADD COLUMN " + column, null);
    }

    private static SQLStatement statementFor(String sql, EntityTable table, List<Property> props, Object entity) {
        Property[] array = props.toArray(new Property[0]);
        return new SQLStatement(sql, SQLStatement.argsOf(array, entity), table, array);
    }
}
