package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for the DBFlow runtime: a column holding float values.
 */
public class FloatProperty extends BaseProperty {
    public FloatProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
