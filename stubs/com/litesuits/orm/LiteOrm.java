package com.litesuits.orm;

import android.content.Context;
import android.database.sqlite.SQLiteClosable;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collection;

import db.orm.DatabaseOrm;

/**
 * Stand-in for LiteOrm (com.litesuits.orm), which the registry does not serve: an object store on
 * Android's SQLite through SQLiteOpenHelper. The single-table implementation is the app's own
 * db.orm.DatabaseOrm; its cascade face is db.orm.CascadeOrm. An instance shares its helper and
 * schema with the other face it was made from, which it keeps in otherDatabase.
 */
public abstract class LiteOrm extends SQLiteClosable {
    protected final DataBaseConfig mConfig;
    protected final SQLiteHelper mHelper;
    protected final TableManager mTableManager;
    protected LiteOrm otherDatabase;

    protected LiteOrm(DataBaseConfig config) {
        mConfig = config;
        mHelper = new SQLiteHelper(config);
        mTableManager = new TableManager(mHelper);
    }

    protected LiteOrm(LiteOrm other) {
        mConfig = other.mConfig;
        mHelper = other.mHelper;
        mTableManager = other.mTableManager;
        otherDatabase = other;
    }

    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new DatabaseOrm(new DataBaseConfig(context, dbName)).cascade();
    }

    @Override
    protected void onAllReferencesReleased() {
        mHelper.close();
    }

    public abstract LiteOrm single();

    public abstract LiteOrm cascade();

    public abstract long save(Object entity);

    public abstract int save(Collection list);

    public abstract long insert(Object entity);

    public abstract long insert(Object entity, ConflictAlgorithm conflictAlgorithm);

    public abstract int insert(Collection list);

    public abstract int insert(Collection list, ConflictAlgorithm conflictAlgorithm);

    public abstract int update(Object entity);

    public abstract int update(Object entity, ConflictAlgorithm conflictAlgorithm);

    public abstract int update(Object entity, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm);

    public abstract int update(Collection list);

    public abstract int update(Collection list, ConflictAlgorithm conflictAlgorithm);

    public abstract int update(Collection list, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm);

    public abstract int delete(Object entity);

    public abstract int delete(Collection list);

    public abstract int deleteAll(Class clazz);

    public abstract int delete(WhereBuilder whereBuilder);

    public abstract int delete(Class clazz, WhereBuilder whereBuilder);

    public abstract int delete(Class clazz, long offset, long length, String orderAscColumn);

    public abstract ArrayList query(Class claxx);

    public abstract ArrayList query(QueryBuilder qb);

    public abstract Object queryById(long id, Class claxx);

    public abstract Object queryById(String id, Class claxx);
}
