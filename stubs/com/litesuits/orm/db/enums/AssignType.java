package com.litesuits.orm.db.enums;

/** Stand-in for LiteOrm's key assignment (litesuits orm is not served): who sets the key value. */
public enum AssignType {
    /** The entity carries its own key. */
    BY_MYSELF,
    /** SQLite numbers the row; the key is written back into the entity on insert. */
    AUTO_INCREMENT
}
