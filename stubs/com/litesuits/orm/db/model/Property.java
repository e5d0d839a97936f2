/*
 * Maps one entity field to one column by reflection. sqlType picks the column type from the
 * field's Java type, sqlValue turns the field's value into the value to bind, and read sets the
 * field back from a cursor column. The three must agree on the stored form of each type, or a
 * value written by sqlValue would not read back.
 */
package com.litesuits.orm.db.model;

import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Date;

/**
 * Stand-in for LiteOrm's field-to-column mapping (litesuits orm is not served). Numbers and
 * booleans are stored as INTEGER or REAL, strings and chars as TEXT, byte arrays as BLOB, dates as
 * milliseconds and any other Serializable value as its serialized bytes.
 */
public class Property {
    public final String column;
    public final Field field;

    public Property(String column, Field field) {
        this.column = column;
        this.field = field;
        field.setAccessible(true);
    }

    public String sqlType() {
        Class<?> t = field.getType();
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return "BLOB";
    }

    /** The value to bind for this column. */
    public Object sqlValue(Object entity) {
        Object value;
        try {
            value = field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (value == null || value instanceof Number || value instanceof String || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the field from the cursor's column; a NULL leaves a primitive at its default. */
    public void read(Object entity, Cursor c, int index) throws IllegalAccessException, IOException, ClassNotFoundException {
        Class<?> t = field.getType();
        if (c.isNull(index)) {
            if (!t.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        Object value;
        if (t == int.class || t == Integer.class) {
            value = c.getInt(index);
        } else if (t == long.class || t == Long.class) {
            value = c.getLong(index);
        } else if (t == short.class || t == Short.class) {
            value = c.getShort(index);
        } else if (t == byte.class || t == Byte.class) {
            value = (byte) c.getInt(index);
        } else if (t == boolean.class || t == Boolean.class) {
            value = c.getInt(index) != 0;
        } else if (t == float.class || t == Float.class) {
            value = c.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            value = c.getDouble(index);
        } else if (t == String.class) {
            value = c.getString(index);
        } else if (t == char.class || t == Character.class) {
            value = c.getString(index).charAt(0);
        } else if (t == byte[].class) {
            value = c.getBlob(index);
        } else if (t == Date.class) {
            value = new Date(c.getLong(index));
        } else {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(index)))) {
                value = in.readObject();
            }
        }
        field.set(entity, value);
    }
}
