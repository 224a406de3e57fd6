/*
 * Holds a query string; setQuery returns this, and getQuery returns null before it is set.
 */
package com.sj4399.mcpetool.events;

public class QueryEvent {
    private String query;

    public String getQuery() {
        return query;
    }

    public QueryEvent setQuery(String query) {
        this.query = query;
        return this;
    }
}
