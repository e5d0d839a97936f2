/*
 * Adds one column per name to tableName inside an ORM transaction, building and executing an
 * add-column statement for each name in list order. It returns the list's size, so an empty list
 * runs no SQL and yields 0.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.Transaction;

import java.util.List;

public final class AddColumnsTransaction implements Transaction.Worker {
    public final List<String> columns;
    public final String tableName;

    public AddColumnsTransaction(final List<String> columns, final String tableName) {
        this.columns = columns;
        this.tableName = tableName;
    }

    @Override
    public final Object doTransaction(final SQLiteDatabase sqLiteDatabase) {
        for (final String s : this.columns) {
            SQLBuilder.buildAddColumnSql(this.tableName, s).execute(sqLiteDatabase);
        }
        return this.columns.size();
    }
}
