package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for the DBFlow runtime: the entry point of the query builder.
 */
public class SQLite {
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }
}
