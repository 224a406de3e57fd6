/*
 * Defines one typed DBFlow property per column of the `SkinEntity` table, plus the lookups that
 * turn a column name back into its property. The static fields are the shared descriptors:
 * getAllColumns returns them in the table's column order, getProperty resolves a name after
 * backtick-quoting it, and propertyConverter exposes that same lookup to a BaseContentProvider.
 * The property type follows the column's SQL type, with IntProperty or LongProperty for the
 * INTEGER columns and Property<String> for the TEXT ones.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SkinEntityColumns {
    /**
     * Each property pairs SkinEntity.class with a bare column name; SkinEntityAdapter uses them
     * for its primary-key condition and for its ContentValues keys.
     */
    public static final Property<String> id = new Property<String>(SkinEntity.class, "id");
    
    public static final Property<String> title = new Property<String>(SkinEntity.class, "title");
    
    public static final Property<String> source = new Property<String>(SkinEntity.class, "source");
    
    public static final Property<String> status = new Property<String>(SkinEntity.class, "status");
    
    public static final IntProperty download = new IntProperty(SkinEntity.class, "download");
    
    public static final Property<String> modifyTime = new Property<String>(SkinEntity.class, "modifyTime");
    
    public static final Property<String> addTime = new Property<String>(SkinEntity.class, "addTime");
    
    public static final Property<String> author = new Property<String>(SkinEntity.class, "author");
    
    public static final Property<String> size = new Property<String>(SkinEntity.class, "size");
    
    public static final Property<String> file = new Property<String>(SkinEntity.class, "file");
    
    public static final Property<String> icon = new Property<String>(SkinEntity.class, "icon");
    
    public static final Property<String> description = new Property<String>(SkinEntity.class, "description");
    
    public static final Property<String> cateTitle = new Property<String>(SkinEntity.class, "cateTitle");
    
    public static final Property<String> cateColor = new Property<String>(SkinEntity.class, "cateColor");
    
    public static final Property<String> amount = new Property<String>(SkinEntity.class, "amount");
    
    public static final Property<String> favourite = new Property<String>(SkinEntity.class, "favourite");
    
    public static final Property<String> gameVersions = new Property<String>(SkinEntity.class, "gameVersions");
    
    /**
     * userId is a LongProperty, unlike the other INTEGER columns, matching the getLong and
     * bindLong the adapter uses for it.
     */
    public static final LongProperty userId = new LongProperty(SkinEntity.class, "userId");
    
    public static final IntProperty isCollect = new IntProperty(SkinEntity.class, "isCollect");
    
    public static final Property<String> path = new Property<String>(SkinEntity.class, "path");
    
    public static final IntProperty doubleDeck = new IntProperty(SkinEntity.class, "doubleDeck");
    
    public static final Property<String> skinFront = new Property<String>(SkinEntity.class, "skinFront");
    
    /**
     * Builds a new array on every call, in the same order as the INSERT column list in
     * SkinEntityAdapter, so its 22 entries follow the same sequence as the 22 placeholders.
     */
    public static final IProperty[] getAllColumns() {
        return new IProperty[]{id, title, source, status, download, modifyTime, addTime, author,size, file, icon, description, cateTitle, cateColor, amount,
      favourite, gameVersions, userId, isCollect, path, doubleDeck, skinFront};
    }
    
    /**
     * Normalizes the name with QueryBuilder.quoteIfNeeded, so "title" and "`title`" both reach the
     * case "`title`". The switch compares strings exactly, so a name that differs only in letter
     * case falls through to the default.
     */
    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`source`":
                return source;
            case "`status`":
                return status;
            case "`download`":
                return download;
            case "`modifyTime`":
                return modifyTime;
            case "`addTime`":
                return addTime;
            case "`author`":
                return author;
            case "`size`":
                return size;
            case "`file`":
                return file;
            case "`icon`":
                return icon;
            case "`description`":
                return description;
            case "`cateTitle`":
                return cateTitle;
            case "`cateColor`":
                return cateColor;
            case "`amount`":
                return amount;
            case "`favourite`":
                return favourite;
            case "`gameVersions`":
                return gameVersions;
            case "`userId`":
                return userId;
            case "`isCollect`":
              return isCollect;
            case "`path`":
              return path;
            case "`doubleDeck`":
              return doubleDeck;
            case "`skinFront`":
              return skinFront;
            // Unknown names throw instead of returning null, so a caller can never receive a
            // missing property without noticing.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
    
    /**
     * Anonymous converter that forwards to getProperty, so a content provider gets the same
     * quoting and the same IllegalArgumentException for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return SkinEntityColumns.getProperty(name);
        }
    };
}
