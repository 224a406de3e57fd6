package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for the DBFlow runtime: SELECT of the given columns (all when none is given).
 */
public class Select {
    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    String getColumns() {
        if (properties == null || properties.length == 0) {
            return "*";
        }
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            columns.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        return columns.toString();
    }
}
