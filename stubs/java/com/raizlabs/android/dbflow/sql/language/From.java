package com.raizlabs.android.dbflow.sql.language;

/**
 * Stand-in for the DBFlow runtime: the table part of a SELECT. It can be queried directly or
 * narrowed with where().
 */
public class From<T> extends Where<T> {
    From(Select select, Class<T> table) {
        super(select, table);
    }

    public Where<T> where(SQLCondition... conditions) {
        for (SQLCondition condition : conditions) {
            and(condition);
        }
        return this;
    }
}
