/*
 * Collects column names from a cursor one row at a time. For each row, ColumnReader fills a fresh
 * SQLiteColumn using the entity table, and that column's name is appended to the caller's list.
 * Names accumulate in cursor order with duplicates kept, so the list should start empty for one
 * table.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.orm.ColumnReader;

import com.litesuits.orm.db.assit.Querier;
import com.litesuits.orm.db.model.EntityTable;
import com.litesuits.orm.db.model.SQLiteColumn;

import java.io.IOException;
import java.util.ArrayList;

public final class ColumnNameParser extends Querier.CursorParser {
    public final EntityTable table;
    public final ArrayList<String> columnNames;

    public ColumnNameParser(final EntityTable table, final ArrayList<String> columnNames) {
        this.table = table;
        this.columnNames = columnNames;
    }

    @Override
    public final void parseEachCursor(final SQLiteDatabase sqLiteDatabase, final Cursor cursor) throws IOException, ClassNotFoundException, IllegalAccessException {
        final SQLiteColumn sqLiteColumn = new SQLiteColumn();
        ColumnReader.readColumn(cursor, sqLiteColumn, this.table);
        this.columnNames.add(sqLiteColumn.name);
    }
}
