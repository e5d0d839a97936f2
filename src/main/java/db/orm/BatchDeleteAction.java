package db.orm;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.CollSpliter;
import com.litesuits.orm.db.assit.SQLBuilder;

import java.util.ArrayList;

/**
 * One chunk of DatabaseOrm.delete(Collection): deletes the rows of the chunk's entities by key.
 */
public final class BatchDeleteAction implements CollSpliter.Spliter<Object> {
    public final SQLiteDatabase db;

    public BatchDeleteAction(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public int oneSplit(ArrayList<Object> list) {
        return SQLBuilder.buildDeleteSql(list).execDelete(db);
    }
}
