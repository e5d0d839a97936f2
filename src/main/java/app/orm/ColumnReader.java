package app.orm;

import android.database.Cursor;

import com.litesuits.orm.db.model.EntityTable;
import com.litesuits.orm.db.model.Property;

import java.io.IOException;

/**
 * Fills an object from the cursor's current row: each column that names a property of table.
 */
public final class ColumnReader {
    private ColumnReader() {
    }

    public static void readColumn(Cursor cursor, Object target, EntityTable table)
            throws IOException, ClassNotFoundException, IllegalAccessException {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Property p = table.property(cursor.getColumnName(i));
            if (p != null) {
                p.read(target, cursor, i);
            }
        }
    }
}
