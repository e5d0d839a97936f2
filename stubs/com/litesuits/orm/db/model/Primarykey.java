package com.litesuits.orm.db.model;

import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;

/** Stand-in for LiteOrm's key column (litesuits orm is not served). */
public class Primarykey extends Property {
    public final AssignType assign;

    public Primarykey(String column, Field field, AssignType assign) {
        super(column, field);
        this.assign = assign;
    }

    public boolean isAutoIncrement() {
        return assign == AssignType.AUTO_INCREMENT;
    }

    /** An auto-increment key still at 0 binds as NULL, so SQLite numbers the row. */
    @Override
    public Object sqlValue(Object entity) {
        Object value = super.sqlValue(entity);
        if (isAutoIncrement() && value instanceof Number && ((Number) value).longValue() == 0) {
            return null;
        }
        return value;
    }

    /** Writes the row id SQLite gave an auto-increment key back into the entity. */
    public void assignRowId(Object entity, long rowId) throws IllegalAccessException {
        if (!isAutoIncrement() || rowId < 0 || sqlValue(entity) != null) {
            return;
        }
        Class<?> t = field.getType();
        if (t == int.class || t == Integer.class) {
            field.set(entity, (int) rowId);
        } else if (t == long.class || t == Long.class) {
            field.set(entity, rowId);
        }
    }
}
