package com.raizlabs.android.dbflow.sql;

/**
 * Stand-in for the DBFlow runtime: quoting of column and table names.
 */
public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name.replace("`", "") + "`";
        }
        return name;
    }

}
