package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Stand-in for the DBFlow runtime: only the column-name converter that the generated property
 * classes declare. The project has no content provider.
 */
public abstract class BaseContentProvider {
    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
