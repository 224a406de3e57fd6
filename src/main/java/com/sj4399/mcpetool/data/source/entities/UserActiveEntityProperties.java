package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * These are descriptors for the only two stored columns of UserActiveEntity.
 */
public final class UserActiveEntityProperties {
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return UserActiveEntityProperties.getPropertyForColumn(propertyName);
        }
    };

    public static final Property<java.lang.String> idProperty= new Property<java.lang.String>(UserActiveEntity.class, "id");
    public static final Property<java.lang.String> titleProperty= new Property<java.lang.String>(UserActiveEntity.class, "title");

    /**
     * @returns All {@link IProperty} of this table in the order that they were declared.
     */
    public static final IProperty[] getAllProperties() {
        // The order matches the creation query and the placeholder order of both INSERT queries.
        return new IProperty[]{idProperty, titleProperty,};
    }

    /**
     * @param columnName The column name to retrieve, quoted or not
     * @returns The corresponding {@link IProperty} expression for <code>columnName</code>;
     * @throws IllegalArgumentException if no property exists for <code>columnName</code>;
     */
    public static BaseProperty getPropertyForColumn(String columnName) {
        // Names are quoted before matching, so plain and backtick forms both resolve. Any other
        // name, including icon or link, throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":return idProperty;
            case "`title`":return titleProperty;
            default:throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
