package com.litesuits.orm.db.assit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.EntityTable;
import com.litesuits.orm.db.model.Property;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for LiteOrm's prepared statement (litesuits orm is not served): SQL text with "?"
 * placeholders and the values bound to them. A statement built for one entity also knows which
 * entity fields feed its placeholders, so it can run again for each entity of a collection.
 */
public class SQLStatement {
    public final String sql;
    public final Object[] bindArgs;
    /** The fields whose values fill the placeholders, in order; null for a fixed statement. */
    final Property[] props;
    final EntityTable table;

    public SQLStatement(String sql, Object[] bindArgs) {
        this(sql, bindArgs, null, null);
    }

    SQLStatement(String sql, Object[] bindArgs, EntityTable table, Property[] props) {
        this.sql = sql;
        this.bindArgs = bindArgs;
        this.table = table;
        this.props = props;
    }

    static Object[] argsOf(Property[] props, Object entity) {
        Object[] args = new Object[props.length];
        for (int i = 0; i < props.length; i++) {
            args[i] = props[i].sqlValue(entity);
        }
        return args;
    }

    private static void bind(SQLiteStatement st, Object[] args) {
        st.clearBindings();
        for (int i = 0; args != null && i < args.length; i++) {
            Object a = args[i];
            if (a == null) {
                st.bindNull(i + 1);
            } else if (a instanceof Float || a instanceof Double) {
                st.bindDouble(i + 1, ((Number) a).doubleValue());
            } else if (a instanceof Number) {
                st.bindLong(i + 1, ((Number) a).longValue());
            } else if (a instanceof Boolean) {
                st.bindLong(i + 1, (Boolean) a ? 1 : 0);
            } else if (a instanceof byte[]) {
                st.bindBlob(i + 1, (byte[]) a);
            } else {
                st.bindString(i + 1, a.toString());
            }
        }
    }

    public boolean execute(SQLiteDatabase db) {
        try (SQLiteStatement st = db.compileStatement(sql)) {
            bind(st, bindArgs);
            st.execute();
            return true;
        }
    }

    /** Inserts the row and, for an auto-increment key, gives the entity its new id. */
    public long execInsert(SQLiteDatabase db, Object entity) throws IllegalAccessException {
        try (SQLiteStatement st = db.compileStatement(sql)) {
            bind(st, bindArgs);
            long rowId = st.executeInsert();
            if (entity != null && table.key != null) {
                table.key.assignRowId(entity, rowId);
            }
            return rowId;
        }
    }

    /** Inserts every entity in one transaction; returns how many were inserted. */
    public int execInsertCollection(SQLiteDatabase db, Collection<?> list) throws IllegalAccessException {
        return eachInTransaction(db, list, (st, entity) -> {
            long rowId = st.executeInsert();
            if (rowId == -1) {
                return 0;
            }
            table.key.assignRowId(entity, rowId);
            return 1;
        });
    }

    public int execUpdate(SQLiteDatabase db) {
        return execUpdateDelete(db);
    }

    /** Updates every entity in one transaction; returns the number of rows changed. */
    public int execUpdateCollection(SQLiteDatabase db, Collection<?> list, ColumnsValue cvs) throws IllegalAccessException {
        return eachInTransaction(db, list, (st, entity) -> st.executeUpdateDelete());
    }

    private interface RowAction {
        int run(SQLiteStatement st, Object entity) throws IllegalAccessException;
    }

    /** Binds each entity's values in turn and adds up what action returns, all or nothing. */
    private int eachInTransaction(SQLiteDatabase db, Collection<?> list, RowAction action) throws IllegalAccessException {
        int count = 0;
        db.beginTransaction();
        try (SQLiteStatement st = db.compileStatement(sql)) {
            for (Object entity : list) {
                bind(st, argsOf(props, entity));
                count += action.run(st, entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public int execDelete(SQLiteDatabase db) {
        return execUpdateDelete(db);
    }

    private int execUpdateDelete(SQLiteDatabase db) {
        try (SQLiteStatement st = db.compileStatement(sql)) {
            bind(st, bindArgs);
            return st.executeUpdateDelete();
        }
    }

    /** Runs the query and builds one entity of claxx per row. */
    public <T> ArrayList<T> query(SQLiteDatabase db, Class<T> claxx) {
        String[] args = new String[bindArgs == null ? 0 : bindArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(bindArgs[i]);
        }
        EntityTable entityTable = TableManager.getTable(claxx, false);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                T entity = newInstance(claxx);
                for (int i = 0; i < c.getColumnCount(); i++) {
                    Property p = entityTable.property(c.getColumnName(i));
                    if (p != null) {
                        p.read(entity, c, i);
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + claxx.getName(), e);
        }
        return list;
    }

    static <T> T newInstance(Class<T> claxx) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> constructor = claxx.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
