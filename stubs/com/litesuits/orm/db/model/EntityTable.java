package com.litesuits.orm.db.model;

import java.util.LinkedHashMap;

/** Stand-in for LiteOrm's entity description (litesuits orm is not served): table, key and columns. */
public class EntityTable {
    public Class<?> claxx;
    public String name;
    /** Null when the entity has no key. */
    public Primarykey key;
    /** The columns other than the key, by column name, in field order. */
    public final LinkedHashMap<String, Property> pmap = new LinkedHashMap<>();

    /** The key or the column of that name; null when there is none. */
    public Property property(String column) {
        return key != null && key.column.equals(column) ? key : pmap.get(column);
    }
}
