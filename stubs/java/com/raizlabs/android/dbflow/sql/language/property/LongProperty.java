package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for the DBFlow runtime: a column holding long values.
 */
public class LongProperty extends BaseProperty {
    public LongProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
