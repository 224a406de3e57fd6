package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * Stand-in for the DBFlow runtime: a named column of a table. Conditions built from it carry their
 * value as a bound parameter.
 */
public abstract class BaseProperty implements IProperty {
    protected final Class<?> table;
    protected final String columnName;

    protected BaseProperty(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getCursorKey() {
        return getQuery();
    }

    public Condition eq(Object value) {
        return new Condition(this, value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
