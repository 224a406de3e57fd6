/*
 * Declares the typed column properties of the TransmitPointEntity table and two ways to reach
 * them: an array in declaration order, and a lookup by column name. The lookup adds backtick
 * quoting first, so "posx" and "`posx`" give the same property. The content-provider converter
 * delegates to that same lookup. Each property name matches a column in the table's SQL as written
 * by its adapter.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TransmitPointEntityProperties {
    /**
     * Lets a content provider turn a requested column name into a property; an unknown name throws
     * from getPropertyForColumn instead of returning null.
     */
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return TransmitPointEntityProperties.getPropertyForColumn(propertyName);
        }
    };

    /**
     * Id is an IntProperty, and the three text columns below use Property of String.
     */
    public static final IntProperty idProperty= new IntProperty(TransmitPointEntity.class, "id");
    public static final Property<java.lang.String> pathProperty= new Property<java.lang.String>(TransmitPointEntity.class, "path");
    public static final Property<java.lang.String> titleProperty= new Property<java.lang.String>(TransmitPointEntity.class, "title");
    public static final Property<java.lang.String> levelNameProperty= new Property<java.lang.String>(TransmitPointEntity.class, "levelName");
    /**
     * The coordinates are FloatProperty here, backed by REAL columns and read back with getFloat.
     */
    public static final FloatProperty posxProperty= new FloatProperty(TransmitPointEntity.class, "posx");
    public static final FloatProperty posyProperty= new FloatProperty(TransmitPointEntity.class, "posy");
    public static final FloatProperty poszProperty= new FloatProperty(TransmitPointEntity.class, "posz");

    /**
     * @returns All {@link IProperty} of this table in the order that they were declared.
     */
    public static final IProperty[] getAllProperties() {
        // The order is id, path, title, levelName, then posx, posy, posz. Each call builds a new
        // array, so a caller may change it without affecting later calls.
        return new IProperty[]{idProperty, pathProperty, titleProperty, levelNameProperty, posxProperty, posyProperty, poszProperty,};
    }

    /**
     * @param columnName The column name to retrieve, quoted or not
     * @returns The corresponding {@link IProperty} expression for <code>columnName</code>;
     * @throws IllegalArgumentException if no property exists for <code>columnName</code>;
     */
    public static BaseProperty getPropertyForColumn(String columnName) {
        // Example: "levelName" is quoted to "`levelName`" and matches. The match is
        // case-sensitive, so "levelname" falls through to the default and throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":return idProperty;
            case "`path`":return pathProperty;
            case "`title`":return titleProperty;
            case "`levelName`":return levelNameProperty;
            case "`posx`":return posxProperty;
            case "`posy`":return posyProperty;
            case "`posz`":return poszProperty;
            // Any name not listed here, such as a column from another table, throws rather than
            // yielding null.
            default:throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
