/*
 * Subclasses LiteOrm so that single() returns this instance and cascade() returns a CascadeOrm
 * wrapping it, built on first use. Each write follows the same steps: acquireReference, open the
 * helper's writable database, have mTableManager check or create the entity's table, build a
 * SQLStatement through SQLBuilder, execute it, then releaseReference in finally. Writes and
 * deletes catch any exception, print its stack trace and return -1. Deletes and queries first
 * check that the table exists and otherwise return -1, an empty list or null.
 */
package db.orm;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.assit.Checker;
import com.litesuits.orm.db.assit.CollSpliter;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.litesuits.orm.db.model.EntityTable;

import java.util.ArrayList;
import java.util.Collection;

public final class DatabaseOrm extends LiteOrm {

    public DatabaseOrm(DataBaseConfig config) {
        super(config);
    }

    public DatabaseOrm(LiteOrm liteOrm) {
        super(liteOrm);
    }

    @Override
    public LiteOrm single() {
        return this;
    }

    /**
     * The CascadeOrm is created once and cached in otherDatabase, so every later call returns that
     * same object.
     */
    @Override
    public LiteOrm cascade() {
        if (otherDatabase == null) {
            otherDatabase = new CascadeOrm(this);
        }
        return otherDatabase;
    }

    @Override
    public long save(Object entity) {
        // The statement comes from buildReplaceSql, whereas insert takes an optional
        // ConflictAlgorithm. The result is execInsert's return value, or -1 when anything in the
        // try throws.
        acquireReference();
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            mTableManager.checkOrCreateTable(db, entity);
            SQLStatement sql = SQLBuilder.buildReplaceSql(entity);
            return sql.execInsert(db, entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int save(Collection list) {
        acquireReference();
        try {
            // An empty collection returns -1, the same value as a failure, without opening the
            // database. The finally still releases the reference acquired above.
            if (Checker.isEmpty(list)) {
                return -1;
            }
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // Only the first element decides the table and the SQL. The collection is therefore
            // expected to hold a single entity class.
            Object one = list.iterator().next();
            mTableManager.checkOrCreateTable(db, one);
            SQLStatement sql = SQLBuilder.buildReplaceAllSql(one);
            return sql.execInsertCollection(db, list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public long insert(Object entity) {
        // A null conflict algorithm is passed straight through to buildInsertSql.
        return insert(entity, null);
    }

    @Override
    public long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            mTableManager.checkOrCreateTable(db, entity);
            SQLStatement sql = SQLBuilder.buildInsertSql(entity, conflictAlgorithm);
            return sql.execInsert(db, entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int insert(Collection list) {
        return insert(list, null);
    }

    @Override
    public int insert(Collection list, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            if (Checker.isEmpty(list)) {
                return -1;
            }
            SQLiteDatabase db = mHelper.getWritableDatabase();
            Object one = list.iterator().next();
            SQLStatement sql = SQLBuilder.buildInsertAllSql(one, conflictAlgorithm);
            mTableManager.checkOrCreateTable(db, one);
            return sql.execInsertCollection(db, list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int update(Object entity) {
        return update(entity, null, null);
    }

    @Override
    public int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return update(entity, null, conflictAlgorithm);
    }

    /**
     * Both single-object update overloads end here, passing null for whichever of cvs and
     * conflictAlgorithm they were not given. The result is execUpdate's return value, or -1 on
     * exception.
     */
    @Override
    public int update(Object entity, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            mTableManager.checkOrCreateTable(db, entity);
            SQLStatement sql = SQLBuilder.buildUpdateSql(entity, cvs, conflictAlgorithm);
            return sql.execUpdate(db);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int update(Collection list) {
        return update(list, null, null);
    }

    @Override
    public int update(Collection list, ConflictAlgorithm conflictAlgorithm) {
        return update(list, null, conflictAlgorithm);
    }

    @Override
    public int update(Collection list, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            if (Checker.isEmpty(list)) {
                return -1;
            }
            SQLiteDatabase db = mHelper.getWritableDatabase();
            Object one = list.iterator().next();
            mTableManager.checkOrCreateTable(db, one);
            // The same cvs goes both to the SQL builder and to execUpdateCollection, so one column
            // set applies to every element in the list.
            SQLStatement sql = SQLBuilder.buildUpdateAllSql(one, cvs, conflictAlgorithm);
            return sql.execUpdateCollection(db, list, cvs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int delete(Object entity) {
        // The table check runs before acquireReference. Deleting from a table never created
        // therefore returns -1 without taking a reference or opening a writable database.
        EntityTable table = TableManager.getTable(entity);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                SQLStatement sql = SQLBuilder.buildDeleteSql(entity);
                return sql.execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public int delete(Collection list) {
        acquireReference();
        try {
            if (!Checker.isEmpty(list)) {
                Object one = list.iterator().next();
                EntityTable table = TableManager.getTable(one);
                if (mTableManager.isSQLTableCreated(table.name)) {
                    SQLiteDatabase db = mHelper.getWritableDatabase();
                    int re;
                    // All chunks run in one transaction. If any chunk throws,
                    // setTransactionSuccessful is skipped, endTransaction rolls back every chunk,
                    // and the outer catch returns -1.
                    db.beginTransaction();
                    try {
                        // Deletes in chunks of at most 999 rows per statement.
                        re = CollSpliter.split(list, 999, new BatchDeleteAction(db));
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    return re;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int deleteAll(Class clazz) {
        // Removes every row of clazz's table with one statement from buildDeleteAllSql, provided
        // the table exists.
        EntityTable table = TableManager.getTable(clazz, false);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                SQLStatement sql = SQLBuilder.buildDeleteAllSql(clazz);
                return sql.execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public int delete(WhereBuilder whereBuilder) {
        EntityTable table = TableManager.getTable(whereBuilder.getTableClass(), false);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                SQLStatement sql = whereBuilder.createStatementDelete();
                return sql.execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public int delete(Class clazz, WhereBuilder whereBuilder) {
        // clazz is not used; the table is taken from whereBuilder.getTableClass().
        return delete(whereBuilder);
    }

    @Override
    public int delete(Class clazz, long offset, long length, String orderAscColumn) {
        EntityTable table = TableManager.getTable(clazz, false);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                // An invalid range throws inside the try, so the catch prints it and the caller
                // receives -1 instead of the exception.
                if (offset < 0 || length < offset) {
                    throw new RuntimeException("start must >=0 and smaller than end");
                }
                // Worked examples: offset 5 with length 10 gives rowOffset 4 and rowCount 6.
                // Offsets 0 and 1 both give rowOffset 0 and rowCount equal to length. A length of
                // Integer.MAX_VALUE passes -1 as the count.
                long rowOffset = offset == 0 ? offset : offset - 1;
                long rowCount = length == Integer.MAX_VALUE ? -1 : length - rowOffset;
                SQLiteDatabase db = mHelper.getWritableDatabase();
                SQLStatement sql = SQLBuilder.buildDeleteSql(clazz, rowOffset, rowCount, orderAscColumn);
                return sql.execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public ArrayList query(Class claxx) {
        return query(new QueryBuilder(claxx));
    }

    @Override
    public ArrayList query(QueryBuilder qb) {
        EntityTable table = TableManager.getTable(qb.getQueryClass(), false);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            // No catch here, so an error while building or running the query reaches the caller
            // after finally releases the reference. A table not yet created yields a new empty
            // list.
            try {
                SQLiteDatabase db = mHelper.getReadableDatabase();
                SQLStatement sql = qb.createStatement();
                return sql.query(db, qb.getQueryClass());
            } finally {
                releaseReference();
            }
        }
        return new ArrayList();
    }

    @Override
    public Object queryById(long id, Class claxx) {
        // The numeric id becomes its decimal string and is looked up through the String overload.
        return queryById(String.valueOf(id), claxx);
    }

    @Override
    public Object queryById(String id, Class claxx) {
        EntityTable table = TableManager.getTable(claxx, false);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = mHelper.getReadableDatabase();
                // The key column name is joined into the where clause with a ? placeholder, and id
                // is bound as its argument rather than placed in the SQL text.
                QueryBuilder qb = new QueryBuilder(claxx).where(table.key.column + "=?", new String[]{
                        id
                });
                SQLStatement sql = qb.createStatement();
                ArrayList list = sql.query(db, claxx);
                // Only the first matching row is returned. Null is returned when nothing matches
                // or the table has not been created.
                if (!Checker.isEmpty(list)) {
                    Object entity = list.get(0);
                    return entity;
                }
            } finally {
                releaseReference();
            }
        }
        return null;
    }
}
