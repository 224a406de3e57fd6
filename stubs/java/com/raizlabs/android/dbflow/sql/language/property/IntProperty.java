package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for the DBFlow runtime: a column holding int values.
 */
public class IntProperty extends BaseProperty {
    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
