package com.litesuits.orm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.model.EntityTable;
import com.litesuits.orm.db.model.Primarykey;
import com.litesuits.orm.db.model.Property;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for LiteOrm's schema keeper (litesuits orm is not served). It maps an entity class to
 * its table (@Table name or the class name; a column per instance field, named by @Column or the
 * field; the @PrimaryKey field as key) and creates tables on demand.
 */
public final class TableManager {
    private static final Map<Class<?>, EntityTable> TABLES = new ConcurrentHashMap<>();

    private final SQLiteHelper helper;
    private Set<String> tableNames;

    public TableManager(SQLiteHelper helper) {
        this.helper = helper;
    }

    public static EntityTable getTable(Object entity) {
        return getTable(entity.getClass(), true);
    }

    public static EntityTable getTable(Class<?> claxx, boolean needPK) {
        EntityTable table = TABLES.get(claxx);
        if (table == null) {
            table = new EntityTable();
            table.claxx = claxx;
            Table named = claxx.getAnnotation(Table.class);
            table.name = named != null ? named.value() : claxx.getName().replace('.', '_');
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) {
                        continue;
                    }
                    Column col = f.getAnnotation(Column.class);
                    String column = col != null ? col.value() : f.getName();
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    if (pk != null) {
                        table.key = new Primarykey(column, f, pk.value());
                    } else if (!table.pmap.containsKey(column)) {
                        table.pmap.put(column, new Property(column, f));
                    }
                }
            }
            TABLES.put(claxx, table);
        }
        if (needPK && table.key == null) {
            throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey field");
        }
        return table;
    }

    public synchronized boolean isSQLTableCreated(String tableName) {
        if (tableNames == null) {
            tableNames = new HashSet<>();
            try (Cursor c = helper.getReadableDatabase().rawQuery(
                    "SELECT name FROM sqlite_master WHERE type=?", new String[]{"table"})) {
                while (c.moveToNext()) {
                    tableNames.add(c.getString(0));
                }
            }
        }
        return tableNames.contains(tableName);
    }

    public synchronized void checkOrCreateTable(SQLiteDatabase db, Object entity) {
        EntityTable table = getTable(entity);
        // Once a table with this name exists, the stub returns without looking at its columns, so
        // fields added to the entity later get no column; LiteOrm instead adds the missing columns
        // to an existing table.
        if (isSQLTableCreated(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name).append(" (");
        Primarykey key = table.key;
        sql.append(key.column).append(' ').append(key.sqlType()).append(" PRIMARY KEY");
        if (key.isAutoIncrement()) {
            sql.append(" AUTOINCREMENT");
        }
        for (Property p : table.pmap.values()) {
            sql.append(", ").append(p.column).append(' ').append(p.sqlType());
        }
        db.execSQL(sql.append(')').toString());
        tableNames.add(table.name);
    }
}
