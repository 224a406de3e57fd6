package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Stand-in for the DBFlow runtime: a column (or an expression such as COUNT(*)) usable in a query.
 */
public interface IProperty {
    /** The column as it is written into SQL. */
    String getQuery();

    /** The key under which the column is put into ContentValues. */
    String getCursorKey();
}
