/*
 * Maps SkinEntity objects to and from the `SkinEntity` SQLite table through the DBFlow
 * ModelAdapter callbacks. Reads go through loadFromCursor, which copies each known column of a
 * Cursor row into the model. Writes go either through bindToInsertStatement, which fills the 22
 * positional placeholders of the INSERT text, or through bindToInsertValues, which fills
 * ContentValues keyed by the column names from SkinEntityColumns. Row identity rests on the `id`
 * text column alone: getPrimaryConditionClause builds the `id` condition that exists reuses for
 * its count query. The column order in the INSERT text, the placeholder positions and
 * SkinEntityColumns.getAllColumns must stay in step whenever a column is added or moved.
 */
package com.sj4399.mcpetool.data.source.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Holds no fields of its own; every method works only from its arguments, string constants and the
 * static properties in SkinEntityColumns.
 */
public final class SkinEntityAdapter extends ModelAdapter<SkinEntity> {
    
    /**
     * The DatabaseHolder argument is accepted but not used; only databaseDefinition reaches the
     * superclass constructor.
     */
    public SkinEntityAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
    
    @Override
    public final IProperty[] getAllColumnProperties() {
        // SkinEntityColumns builds a fresh array on each call, so a caller that edits the returned
        // array does not affect later callers.
        return SkinEntityColumns.getAllColumns();
    }
    
    @Override
    public final BaseProperty getProperty(String columnName) {
        // Delegates the lookup, so a name is accepted with or without backticks, and an unknown
        // name raises IllegalArgumentException instead of returning null.
        return SkinEntityColumns.getProperty(columnName);
    }
    
    @Override
    public final String getTableName() {
        // The name comes back already backtick-quoted, matching the quoting used in the INSERT and
        // CREATE TABLE strings below.
        return "`SkinEntity`";
    }
    
    @Override
    public final Class<SkinEntity> getModelClass() {
        return SkinEntity.class;
    }
    
    @Override
    public final boolean exists(SkinEntity model, DatabaseWrapper wrapper) {
        // Counts the rows whose `id` equals model.id on the given wrapper; a count of 1 or more
        // means a row with this primary key is stored, so the check depends only on id and ignores
        // every other field.
        return new Select(Method.count()).from(SkinEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }
    
    /**
     * Each column is looked up by name, so the cursor may list columns in any order.
     * getColumnIndex yields -1 when a column is absent from the query's projection, and that case
     * is handled like SQL NULL: text fields become null and numeric fields 0. A query that selects
     * only id and title therefore still overwrites the rest of the model, e.g. download becomes 0
     * and author becomes null, instead of keeping earlier values.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, SkinEntity model) {
        int index_id = cursor.getColumnIndex("id");
        // The -1 test runs first through the short-circuit &&, so isNull and getString are only
        // called with an index the cursor actually has.
        if(index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getString(index_id);
        } else {
            model.id = null;
        }
        int index_title = cursor.getColumnIndex("title");
        if(index_title != -1 && !cursor.isNull(index_title)) {
            model.title = cursor.getString(index_title);
        } else {
            model.title = null;
        }
        int index_source = cursor.getColumnIndex("source");
        if(index_source != -1 && !cursor.isNull(index_source)) {
            model.source = cursor.getString(index_source);
        } else {
            model.source = null;
        }
        int index_status = cursor.getColumnIndex("status");
        if(index_status != -1 && !cursor.isNull(index_status)) {
            model.status = cursor.getString(index_status);
        } else {
            model.status = null;
        }
        int index_download = cursor.getColumnIndex("download");
        if(index_download != -1 && !cursor.isNull(index_download)) {
            model.download = cursor.getInt(index_download);
        } else {
            // 0 covers both a NULL value and a missing column, so after loading the model cannot
            // tell either case apart from a stored zero.
            model.download = 0;
        }
        int index_modifyTime = cursor.getColumnIndex("modifyTime");
        if(index_modifyTime != -1 && !cursor.isNull(index_modifyTime)) {
            model.modifyTime = cursor.getString(index_modifyTime);
        } else {
            model.modifyTime = null;
        }
        int index_addTime = cursor.getColumnIndex("addTime");
        if(index_addTime != -1 && !cursor.isNull(index_addTime)) {
            model.addTime = cursor.getString(index_addTime);
        } else {
            model.addTime = null;
        }
        int index_author = cursor.getColumnIndex("author");
        if(index_author != -1 && !cursor.isNull(index_author)) {
            model.author = cursor.getString(index_author);
        } else {
            model.author = null;
        }
        int index_size = cursor.getColumnIndex("size");
        if(index_size != -1 && !cursor.isNull(index_size)) {
            model.size = cursor.getString(index_size);
        } else {
            model.size = null;
        }
        int index_file = cursor.getColumnIndex("file");
        if(index_file != -1 && !cursor.isNull(index_file)) {
            model.file = cursor.getString(index_file);
        } else {
            model.file = null;
        }
        int index_icon = cursor.getColumnIndex("icon");
        if(index_icon != -1 && !cursor.isNull(index_icon)) {
            model.icon = cursor.getString(index_icon);
        } else {
            model.icon = null;
        }
        int index_description = cursor.getColumnIndex("description");
        if(index_description != -1 && !cursor.isNull(index_description)) {
            model.description = cursor.getString(index_description);
        } else {
            model.description = null;
        }
        int index_cateTitle = cursor.getColumnIndex("cateTitle");
        if(index_cateTitle != -1 && !cursor.isNull(index_cateTitle)) {
            model.cateTitle = cursor.getString(index_cateTitle);
        } else {
            model.cateTitle = null;
        }
        int index_cateColor = cursor.getColumnIndex("cateColor");
        if(index_cateColor != -1 && !cursor.isNull(index_cateColor)) {
            model.cateColor = cursor.getString(index_cateColor);
        } else {
            model.cateColor = null;
        }
        int index_amount = cursor.getColumnIndex("amount");
        if(index_amount != -1 && !cursor.isNull(index_amount)) {
            model.amount = cursor.getString(index_amount);
        } else {
            model.amount = null;
        }
        int index_favourite = cursor.getColumnIndex("favourite");
        if(index_favourite != -1 && !cursor.isNull(index_favourite)) {
            model.favourite = cursor.getString(index_favourite);
        } else {
            model.favourite = null;
        }
        int index_gameVersions = cursor.getColumnIndex("gameVersions");
        if(index_gameVersions != -1 && !cursor.isNull(index_gameVersions)) {
            model.gameVersions = cursor.getString(index_gameVersions);
        } else {
            model.gameVersions = null;
        }
        int index_userId = cursor.getColumnIndex("userId");
        if(index_userId != -1 && !cursor.isNull(index_userId)) {
            // userId is read with getLong, matching the LongProperty in SkinEntityColumns and the
            // bindLong used on write, so 64-bit values survive the round trip.
            model.userId = cursor.getLong(index_userId);
        } else {
            model.userId = 0;
        }
        int index_isCollect = cursor.getColumnIndex("isCollect");
        if(index_isCollect != -1 && !cursor.isNull(index_isCollect)) {
            model.isCollect = cursor.getInt(index_isCollect);
        } else {
            model.isCollect = 0;
        }
        int index_path = cursor.getColumnIndex("path");
        if(index_path != -1 && !cursor.isNull(index_path)) {
            model.path = cursor.getString(index_path);
        } else {
            model.path = null;
        }
        int index_doubleDeck = cursor.getColumnIndex("doubleDeck");
        if(index_doubleDeck != -1 && !cursor.isNull(index_doubleDeck)) {
            // doubleDeck and skinFront go through the model's setters instead of direct field
            // access, so whatever those setters do also runs on every load.
            model.setDoubleDeck(cursor.getInt(index_doubleDeck));
        } else {
            model.setDoubleDeck(0);
        }
        int index_skinFront = cursor.getColumnIndex("skinFront");
        if(index_skinFront != -1 && !cursor.isNull(index_skinFront)) {
            model.setSkinFront(cursor.getString(index_skinFront));
        } else {
            model.setSkinFront(null);
        }
    }
    
    /**
     * Binds with offset 0, so the 22 values land in placeholders 1 through 22 of
     * getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, SkinEntity model) {
        bindToInsertStatement(statement, model, 0);
    }
    
    /**
     * The condition covers only `id`, the sole PRIMARY KEY column in getCreationQuery; exists
     * relies on it to find the matching row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(SkinEntity model) {
        ConditionGroup clause =ConditionGroup.clause();
        clause.and(SkinEntityColumns.id.eq(model.id));
        return clause;
    }
    
    /**
     * Lists all 22 columns in the same order as the bind positions in bindToInsertStatement;
     * placeholders are matched by position only, so reordering one without the other would store
     * values in the wrong columns.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SkinEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`,`doubleDeck`,`skinFront`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    /**
     * Same text as getInsertStatementQuery, so the compiled statement and the plain insert write
     * the same columns with the same binding.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SkinEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`,`doubleDeck`,`skinFront`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    /**
     * Only `id` is constrained, as the primary key; download, userId, isCollect and doubleDeck are
     * INTEGER and the rest TEXT. IF NOT EXISTS leaves an existing table untouched, so editing a
     * column here does not change a table that was already created.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SkinEntity`(`id` TEXT,`title` TEXT,`source` TEXT,`status` TEXT,`download` INTEGER,`modifyTime` TEXT,`addTime` TEXT,`author` TEXT,`size` TEXT,`file` TEXT,`icon` TEXT,`description` TEXT,`cateTitle` TEXT,`cateColor` TEXT,`amount` TEXT,`favourite` TEXT,`gameVersions` TEXT,`userId` INTEGER,`isCollect` INTEGER,`path` TEXT,`doubleDeck` INTEGER,`skinFront` TEXT, PRIMARY KEY(`id`));";
    }
    
    /**
     * Relies on SkinEntity keeping a no-argument constructor.
     */
    @Override
    public final SkinEntity newInstance() {
        return new SkinEntity();
    }
    
    /**
     * Each placeholder position is start plus the column's 1-based place in the INSERT text, so
     * with start 0 id binds to 1 and skinFront to 22, and a caller that puts its own parameters
     * first passes their count as start. Text fields bind NULL when the field is null, while the
     * four numeric fields are passed straight to bindLong and are never bound as NULL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, SkinEntity model,
            int start) {
        if(model.id != null) {
            // start + 1 is the first placeholder because SQLite parameter positions are 1-based.
            statement.bindString(start + 1, model.id);
        } else {
            statement.bindNull(start + 1);
        }
        if(model.title != null) {
            statement.bindString(start + 2, model.title);
        } else {
            statement.bindNull(start + 2);
        }
        if(model.source != null) {
            statement.bindString(start + 3, model.source);
        } else {
            statement.bindNull(start + 3);
        }
        if(model.status != null) {
            statement.bindString(start + 4, model.status);
        } else {
            statement.bindNull(start + 4);
        }
        statement.bindLong(start + 5, model.download);
        if(model.modifyTime != null) {
            statement.bindString(start + 6, model.modifyTime);
        } else {
            statement.bindNull(start + 6);
        }
        if(model.addTime != null) {
            statement.bindString(start + 7, model.addTime);
        } else {
            statement.bindNull(start + 7);
        }
        if(model.author != null) {
            statement.bindString(start + 8, model.author);
        } else {
            statement.bindNull(start + 8);
        }
        if(model.size != null) {
            statement.bindString(start + 9, model.size);
        } else {
            statement.bindNull(start + 9);
        }
        if(model.file != null) {
            statement.bindString(start + 10, model.file);
        } else {
            statement.bindNull(start + 10);
        }
        if(model.icon != null) {
            statement.bindString(start + 11, model.icon);
        } else {
            statement.bindNull(start + 11);
        }
        if(model.description != null) {
            statement.bindString(start + 12, model.description);
        } else {
            statement.bindNull(start + 12);
        }
        if(model.cateTitle != null) {
            statement.bindString(start + 13, model.cateTitle);
        } else {
            statement.bindNull(start + 13);
        }
        if(model.cateColor != null) {
            statement.bindString(start + 14, model.cateColor);
        } else {
            statement.bindNull(start + 14);
        }
        if(model.amount != null) {
            statement.bindString(start + 15, model.amount);
        } else {
            statement.bindNull(start + 15);
        }
        if(model.favourite != null) {
            statement.bindString(start + 16, model.favourite);
        } else {
            statement.bindNull(start + 16);
        }
        if(model.gameVersions != null) {
            statement.bindString(start + 17, model.gameVersions);
        } else {
            statement.bindNull(start + 17);
        }
        statement.bindLong(start + 18, model.userId);
        statement.bindLong(start + 19, model.isCollect);
        if(model.path != null) {
            statement.bindString(start + 20, model.path);
        } else {
            statement.bindNull(start + 20);
        }
        statement.bindLong(start + 21, model.getDoubleDeck());
        if(model.getSkinFront() != null) {
            statement.bindString(start + 22, model.getSkinFront());
        } else {
            statement.bindNull(start + 22);
        }
    }
    
    /**
     * Keys come from each property's getCursorKey, so they follow the names defined in
     * SkinEntityColumns. A null text field is written with putNull, so its key is present with an
     * explicit NULL instead of being absent, and numeric fields are always put as values; all 22
     * columns, id included, end up in the ContentValues.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, SkinEntity model) {
        if(model.id != null) {
            contentValues.put(SkinEntityColumns.id.getCursorKey(), model.id);
        } else {
            contentValues.putNull(SkinEntityColumns.id.getCursorKey());
        }
        if(model.title != null) {
            contentValues.put(SkinEntityColumns.title.getCursorKey(), model.title);
        } else {
            contentValues.putNull(SkinEntityColumns.title.getCursorKey());
        }
        if(model.source != null) {
            contentValues.put(SkinEntityColumns.source.getCursorKey(), model.source);
        } else {
            contentValues.putNull(SkinEntityColumns.source.getCursorKey());
        }
        if(model.status != null) {
            contentValues.put(SkinEntityColumns.status.getCursorKey(), model.status);
        } else {
            contentValues.putNull(SkinEntityColumns.status.getCursorKey());
        }
        contentValues.put(SkinEntityColumns.download.getCursorKey(), model.download);
        if(model.modifyTime != null) {
            contentValues.put(SkinEntityColumns.modifyTime.getCursorKey(), model.modifyTime);
        } else {
            contentValues.putNull(SkinEntityColumns.modifyTime.getCursorKey());
        }
        if(model.addTime != null) {
            contentValues.put(SkinEntityColumns.addTime.getCursorKey(), model.addTime);
        } else {
            contentValues.putNull(SkinEntityColumns.addTime.getCursorKey());
        }
        if(model.author != null) {
            contentValues.put(SkinEntityColumns.author.getCursorKey(), model.author);
        } else {
            contentValues.putNull(SkinEntityColumns.author.getCursorKey());
        }
        if(model.size != null) {
            contentValues.put(SkinEntityColumns.size.getCursorKey(), model.size);
        } else {
            contentValues.putNull(SkinEntityColumns.size.getCursorKey());
        }
        if(model.file != null) {
            contentValues.put(SkinEntityColumns.file.getCursorKey(), model.file);
        } else {
            contentValues.putNull(SkinEntityColumns.file.getCursorKey());
        }
        if(model.icon != null) {
            contentValues.put(SkinEntityColumns.icon.getCursorKey(), model.icon);
        } else {
            contentValues.putNull(SkinEntityColumns.icon.getCursorKey());
        }
        if(model.description != null) {
            contentValues.put(SkinEntityColumns.description.getCursorKey(), model.description);
        } else {
            contentValues.putNull(SkinEntityColumns.description.getCursorKey());
        }
        if(model.cateTitle != null) {
            contentValues.put(SkinEntityColumns.cateTitle.getCursorKey(), model.cateTitle);
        } else {
            contentValues.putNull(SkinEntityColumns.cateTitle.getCursorKey());
        }
        if(model.cateColor != null) {
            contentValues.put(SkinEntityColumns.cateColor.getCursorKey(), model.cateColor);
        } else {
            contentValues.putNull(SkinEntityColumns.cateColor.getCursorKey());
        }
        if(model.amount != null) {
            contentValues.put(SkinEntityColumns.amount.getCursorKey(), model.amount);
        } else {
            contentValues.putNull(SkinEntityColumns.amount.getCursorKey());
        }
        if(model.favourite != null) {
            contentValues.put(SkinEntityColumns.favourite.getCursorKey(), model.favourite);
        } else {
            contentValues.putNull(SkinEntityColumns.favourite.getCursorKey());
        }
        if(model.gameVersions != null) {
            contentValues.put(SkinEntityColumns.gameVersions.getCursorKey(), model.gameVersions);
        } else {
            contentValues.putNull(SkinEntityColumns.gameVersions.getCursorKey());
        }
        contentValues.put(SkinEntityColumns.userId.getCursorKey(), model.userId);
        contentValues.put(SkinEntityColumns.isCollect.getCursorKey(), model.isCollect);
        if(model.path != null) {
            contentValues.put(SkinEntityColumns.path.getCursorKey(), model.path);
        } else {
            contentValues.putNull(SkinEntityColumns.path.getCursorKey());
        }
        contentValues.put(SkinEntityColumns.doubleDeck.getCursorKey(), model.getDoubleDeck());
        if(model.getSkinFront() != null) {
            contentValues.put(SkinEntityColumns.skinFront.getCursorKey(), model.getSkinFront());
        } else {
            contentValues.putNull(SkinEntityColumns.skinFront.getCursorKey());
        }
    }
    
    /**
     * Reuses the insert mapping, so these ContentValues carry the same 22 keys, id included.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, SkinEntity model) {
        bindToInsertValues(contentValues, model);
    }
}
