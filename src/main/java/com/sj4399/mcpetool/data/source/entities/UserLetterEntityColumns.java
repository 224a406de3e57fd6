/*
 * Holds one typed DBFlow property for each column of the UserLetterEntity table and maps column
 * names back to them. getAllColumns and findColumn serve UserLetterEntityAdapter, while
 * propertyConverter wraps findColumn for content-provider lookups.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserLetterEntityColumns {

    /**
     * Throws for an unknown name, since it only forwards to findColumn.
     */
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return findColumn(name);
        }
    };

    /**
     * Only id is a LongProperty; type and status are Property<String>, in line with their TEXT
     * columns.
     */
    public static final LongProperty id = new LongProperty(UserLetterEntity.class, "id");

    public static final Property<String> userId = new Property<>(UserLetterEntity.class, "userId");

    public static final Property<String> content = new Property<>(UserLetterEntity.class, "content");

    public static final Property<String> nickName = new Property<>(UserLetterEntity.class, "nickName");

    public static final Property<String> sendTime = new Property<>(UserLetterEntity.class, "sendTime");

    public static final Property<String> type = new Property<>(UserLetterEntity.class, "type");

    public static final Property<String> status = new Property<>(UserLetterEntity.class, "status");

    public static final Property<String> fromId = new Property<>(UserLetterEntity.class, "fromId");

    /**
     * Builds a fresh array on each call, ordered with id first like the compiled insert query and
     * the creation query.
     */
    public static final IProperty[] getAllColumns() {
        return new IProperty[] {id, userId, content, nickName, sendTime, type, status, fromId };}

    /**
     * quoteIfNeeded wraps a bare name in backticks, so status and `status` both match. The match
     * is case-sensitive, and any name outside these eight columns throws IllegalArgumentException.
     */
    public static BaseProperty findColumn(String name) {
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`id`": { return id; }
            case "`userId`": { return userId; }
            case "`content`": { return content; }
            case "`nickName`": { return nickName; }
            case "`sendTime`": { return sendTime; }
            case "`type`": { return type; }
            case "`status`": { return status; }
            case "`fromId`": { return fromId; }
            default: { throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column"); }
        }
    }
}
