/*
 * Declares one typed DBFlow property for each column of the UserLetterDetailEntity table and
 * resolves column names back to those properties. The adapter calls getAllColumns and findColumn,
 * and propertyConverter exposes the same name lookup to content-provider code.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserLetterDetailEntityColumns {

    /**
     * Forwards to findColumn, so an unknown name throws instead of returning null.
     */
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return findColumn(name);
        }
    };

    /**
     * Each property is typed by its column's storage: LongProperty for the autoincrement id,
     * IntProperty for type and syncState, and Property<String> for the TEXT columns.
     */
    public static final LongProperty id = new LongProperty(UserLetterDetailEntity.class, "id");

    public static final Property<String> userId = new Property<>(UserLetterDetailEntity.class, "userId");

    public static final Property<String> content = new Property<>(UserLetterDetailEntity.class, "content");

    public static final Property<String> nickName = new Property<>(UserLetterDetailEntity.class, "nickName");

    public static final Property<String> sendTime = new Property<>(UserLetterDetailEntity.class, "sendTime");

    public static final IntProperty type = new IntProperty(UserLetterDetailEntity.class, "type");

    public static final Property<String> fromId = new Property<>(UserLetterDetailEntity.class, "fromId");

    public static final IntProperty syncState = new IntProperty(UserLetterDetailEntity.class, "syncState");

    /**
     * Returns a new array on each call, ordered like the columns in the creation query and the
     * compiled insert query.
     */
    public static final IProperty[] getAllColumns() {
        return new IProperty[] {id, userId, content, nickName, sendTime, type, fromId, syncState };}

    /**
     * quoteIfNeeded adds backticks to a name that lacks them, so both userId and `userId` reach
     * the same case. The match is case-sensitive, so any name not in this table, including a
     * differently cased one such as UserId, throws IllegalArgumentException.
     */
    public static BaseProperty findColumn(String name) {
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`id`": { return id; }
            case "`userId`": { return userId; }
            case "`content`": { return content; }
            case "`nickName`": { return nickName; }
            case "`sendTime`": { return sendTime; }
            case "`type`": { return type; }
            case "`fromId`": { return fromId; }
            case "`syncState`": { return syncState; }
            default: { throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column"); }
        }
    }
}
