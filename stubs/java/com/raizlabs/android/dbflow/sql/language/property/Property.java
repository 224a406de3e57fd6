package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for the DBFlow runtime: a column holding T values.
 */
public class Property<T> extends BaseProperty {
    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
