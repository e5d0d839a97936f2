/*
 * A LiteOrm whose overridden methods each pass their arguments unchanged to otherDatabase and
 * return its result, so row counts, ids and thrown exceptions are that ORM's own. single() hands
 * back otherDatabase and cascade() returns this object, so a caller can switch between the two
 * faces in either direction.
 */
package db.orm;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The cascade face of a DatabaseOrm, made by its cascade(). The app's entities declare no
 * relations to other entities, so there is nothing to cascade: every call goes to the DatabaseOrm
 * it was made from, which shares its database.
 */
public final class CascadeOrm extends LiteOrm {

    public CascadeOrm(LiteOrm single) {
        // The LiteOrm handed in here is the one single() returns and every override below forwards
        // to.
        super(single);
    }

    @Override
    public LiteOrm single() {
        // The forwarding target itself, not a new wrapper.
        return otherDatabase;
    }

    @Override
    public LiteOrm cascade() {
        // Returns this object, so calling cascade() again does not stack another wrapper.
        return this;
    }

    @Override
    public long save(Object entity) {
        // No related rows are written, so saving through this object and through single() give the
        // same result.
        return otherDatabase.save(entity);
    }

    @Override
    public int save(Collection list) {
        return otherDatabase.save(list);
    }

    @Override
    public long insert(Object entity) {
        return otherDatabase.insert(entity);
    }

    @Override
    public long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return otherDatabase.insert(entity, conflictAlgorithm);
    }

    @Override
    public int insert(Collection list) {
        return otherDatabase.insert(list);
    }

    @Override
    public int insert(Collection list, ConflictAlgorithm conflictAlgorithm) {
        return otherDatabase.insert(list, conflictAlgorithm);
    }

    @Override
    public int update(Object entity) {
        return otherDatabase.update(entity);
    }

    @Override
    public int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return otherDatabase.update(entity, conflictAlgorithm);
    }

    @Override
    public int update(Object entity, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) {
        return otherDatabase.update(entity, cvs, conflictAlgorithm);
    }

    @Override
    public int update(Collection list) {
        return otherDatabase.update(list);
    }

    @Override
    public int update(Collection list, ConflictAlgorithm conflictAlgorithm) {
        return otherDatabase.update(list, conflictAlgorithm);
    }

    @Override
    public int update(Collection list, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) {
        return otherDatabase.update(list, cvs, conflictAlgorithm);
    }

    @Override
    public int delete(Object entity) {
        return otherDatabase.delete(entity);
    }

    @Override
    public int delete(Collection list) {
        return otherDatabase.delete(list);
    }

    @Override
    public int deleteAll(Class clazz) {
        return otherDatabase.deleteAll(clazz);
    }

    @Override
    public int delete(WhereBuilder whereBuilder) {
        return otherDatabase.delete(whereBuilder);
    }

    @Override
    public int delete(Class clazz, WhereBuilder whereBuilder) {
        return otherDatabase.delete(clazz, whereBuilder);
    }

    /**
     * offset, length and orderAscColumn go through as given; which rows fall in the range is
     * decided by the forwarded call.
     */
    @Override
    public int delete(Class clazz, long offset, long length, String orderAscColumn) {
        return otherDatabase.delete(clazz, offset, length, orderAscColumn);
    }

    /**
     * Raw ArrayList, as in the overridden signature; the element type follows claxx.
     */
    @Override
    public ArrayList query(Class claxx) {
        return otherDatabase.query(claxx);
    }

    @Override
    public ArrayList query(QueryBuilder qb) {
        return otherDatabase.query(qb);
    }

    /**
     * Two overloads, one per key type: long here and String below.
     */
    @Override
    public Object queryById(long id, Class claxx) {
        return otherDatabase.queryById(id, claxx);
    }

    @Override
    public Object queryById(String id, Class claxx) {
        return otherDatabase.queryById(id, claxx);
    }
}
