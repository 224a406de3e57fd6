package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Stand-in for the DBFlow runtime: a WHERE part. It appends its SQL with "?" placeholders and adds
 * the values to bind, in order, to args.
 */
public interface SQLCondition {
    void appendConditionToQuery(StringBuilder sql, List<String> args);
}
