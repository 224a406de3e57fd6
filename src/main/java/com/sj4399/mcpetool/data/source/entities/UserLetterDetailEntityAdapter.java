/*
 * Maps UserLetterDetailEntity objects to and from the UserLetterDetailEntity SQLite table for
 * DBFlow's ModelAdapter. Writes go through either ContentValues or prepared statements, whose
 * placeholder order must match the column lists in the insert queries. Reads copy cursor columns
 * back onto a model and give absent or NULL columns a default. The id column is autoincrementing:
 * the plain insert leaves it out, and updateAutoIncrement writes the generated value back. Column
 * lookup and the column list come from UserLetterDetailEntityColumns, so both classes must agree
 * on names and order.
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

public final class UserLetterDetailEntityAdapter extends ModelAdapter<UserLetterDetailEntity> {
    public UserLetterDetailEntityAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserLetterDetailEntity> getModelClass() {
        return UserLetterDetailEntity.class;
    }

    @Override
    public final String getTableName() {
        return "`UserLetterDetailEntity`";
    }

    /**
     * Stores the row id produced by an insert on the model; id.longValue() narrows whatever Number
     * is passed, so an Integer 5 becomes 5L.
     */
    @Override
    public final void updateAutoIncrement(UserLetterDetailEntity model, Number id) {
        setAutoIncrementId(model, id);
    }

    public final void setAutoIncrementId(UserLetterDetailEntity model, Number id) {
        model.setId(id.longValue());
    }

    /**
     * The same id serves as the autoincrement key and as the key that exists and
     * getPrimaryConditionClause use to find the row.
     */
    @Override
    public final Number getAutoIncrementingId(UserLetterDetailEntity model) {
        return getRowId(model);
    }

    public final Number getRowId(UserLetterDetailEntity model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserLetterDetailEntityColumns.getAllColumns();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return UserLetterDetailEntityColumns.findColumn(columnName);
    }

    /**
     * Full-row variant that includes id, while bindToInsertValues leaves id out so SQLite assigns
     * it on insert.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, UserLetterDetailEntity model) {
        bindValuesWithId(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, UserLetterDetailEntity model) {
        bindValues(contentValues, model);
    }

    /**
     * Puts every non-id column into values. A null String field is written as an explicit NULL
     * instead of being skipped, so an update through these values clears the stored column.
     */
    public final void bindValues(ContentValues values, UserLetterDetailEntity model) {
        if (model.getUserId() != null) {
            values.put(UserLetterDetailEntityColumns.userId.getCursorKey(), model.getUserId());
        } else {
            values.putNull(UserLetterDetailEntityColumns.userId.getCursorKey());
        }
        if (model.getContent() != null) {
            values.put(UserLetterDetailEntityColumns.content.getCursorKey(), model.getContent());
        } else {
            values.putNull(UserLetterDetailEntityColumns.content.getCursorKey());
        }
        if (model.getNickName() != null) {
            values.put(UserLetterDetailEntityColumns.nickName.getCursorKey(), model.getNickName());
        } else {
            values.putNull(UserLetterDetailEntityColumns.nickName.getCursorKey());
        }
        if (model.getSendTime() != null) {
            values.put(UserLetterDetailEntityColumns.sendTime.getCursorKey(), model.getSendTime());
        } else {
            values.putNull(UserLetterDetailEntityColumns.sendTime.getCursorKey());
        }
        // type and syncState get no null check, unlike the String columns, and loadFields fills
        // them with 0 when their column is missing or NULL.
        values.put(UserLetterDetailEntityColumns.type.getCursorKey(), model.getType());
        if (model.getFromId() != null) {
            values.put(UserLetterDetailEntityColumns.fromId.getCursorKey(), model.getFromId());
        } else {
            values.putNull(UserLetterDetailEntityColumns.fromId.getCursorKey());
        }
        values.put(UserLetterDetailEntityColumns.syncState.getCursorKey(), model.getSyncState());
    }

    public final void bindValuesWithId(ContentValues values, UserLetterDetailEntity model) {
        values.put(UserLetterDetailEntityColumns.id.getCursorKey(), model.getId());
        bindValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserLetterDetailEntity model, int start) {
        bindStatementFrom(statement, model, start);
    }

    /**
     * Binds the seven non-id fields to placeholders start+1 through start+7 in table column order.
     * With start 0 they fill all seven ? of getInsertStatementQuery. bindStatementWithId binds id
     * to slot 1 and passes start 1, so the fields fill slots 2 to 8 of getCompiledStatementQuery.
     * Reordering these calls or the query columns would put values into the wrong columns.
     */
    public final void bindStatementFrom(DatabaseStatement statement, UserLetterDetailEntity model, int start) {
        if (model.getUserId() != null) {
            statement.bindString(start + 1, model.getUserId());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getContent() != null) {
            statement.bindString(start + 2, model.getContent());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getNickName() != null) {
            statement.bindString(start + 3, model.getNickName());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getSendTime() != null) {
            statement.bindString(start + 4, model.getSendTime());
        } else {
            statement.bindNull(start + 4);
        }
        // type is bound as a long to match its INTEGER column, and syncState is bound the same way
        // at start+7.
        statement.bindLong(start + 5, model.getType());
        if (model.getFromId() != null) {
            statement.bindString(start + 6, model.getFromId());
        } else {
            statement.bindNull(start + 6);
        }
        statement.bindLong(start + 7, model.getSyncState());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserLetterDetailEntity model) {
        bindStatementWithId(statement, model);
    }

    /**
     * id must occupy position 1 because the compiled query lists id first; the remaining fields
     * are then shifted by one.
     */
    public final void bindStatementWithId(DatabaseStatement statement, UserLetterDetailEntity model) {
        statement.bindLong(1, model.getId());
        bindStatementFrom(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `UserLetterDetailEntity`(`userId`,`content`,`nickName`,`sendTime`,`type`,`fromId`,`syncState`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this includes id, so an id already set on the model is
        // inserted as given.
        return "INSERT INTO `UserLetterDetailEntity`(`id`,`userId`,`content`,`nickName`,`sendTime`,`type`,`fromId`,`syncState`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Column order here matches the binding order and
        // UserLetterDetailEntityColumns.getAllColumns; type and syncState are INTEGER, and the
        // others are TEXT.
        return "CREATE TABLE IF NOT EXISTS `UserLetterDetailEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`content` TEXT,`nickName` TEXT,`sendTime` TEXT,`type` INTEGER,`fromId` TEXT,`syncState` INTEGER);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UserLetterDetailEntity model) {
        loadFields(cursor, model);
    }

    /**
     * Looks up each column by name, so any column order or a partial projection works. A column
     * that is absent (index -1) or NULL resets its field to 0 or null, which overwrites whatever
     * the model held before.
     */
    public final void loadFields(Cursor cursor, UserLetterDetailEntity model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getLong(index_id));
        } else {
            model.setId(0);
        }
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.setUserId(cursor.getString(index_userId));
        } else {
            model.setUserId(null);
        }
        int index_content = cursor.getColumnIndex("content");
        if (index_content != -1 && !cursor.isNull(index_content)) {
            model.setContent(cursor.getString(index_content));
        } else {
            model.setContent(null);
        }
        int index_nickName = cursor.getColumnIndex("nickName");
        if (index_nickName != -1 && !cursor.isNull(index_nickName)) {
            model.setNickName(cursor.getString(index_nickName));
        } else {
            model.setNickName(null);
        }
        int index_sendTime = cursor.getColumnIndex("sendTime");
        if (index_sendTime != -1 && !cursor.isNull(index_sendTime)) {
            model.setSendTime(cursor.getString(index_sendTime));
        } else {
            model.setSendTime(null);
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.setType(cursor.getInt(index_type));
        } else {
            model.setType(0);
        }
        int index_fromId = cursor.getColumnIndex("fromId");
        if (index_fromId != -1 && !cursor.isNull(index_fromId)) {
            model.setFromId(cursor.getString(index_fromId));
        } else {
            model.setFromId(null);
        }
        int index_syncState = cursor.getColumnIndex("syncState");
        if (index_syncState != -1 && !cursor.isNull(index_syncState)) {
            model.setSyncState(cursor.getInt(index_syncState));
        } else {
            model.setSyncState(0);
        }
    }

    /**
     * An id of 0 or less short-circuits to false without touching the database. Otherwise it
     * counts the rows whose id equals the model's id, so a model with id 7 exists only if row 7 is
     * stored.
     */
    @Override
    public final boolean exists(UserLetterDetailEntity model, DatabaseWrapper wrapper) {
        return model.getId() > 0 && new Select(Method.count())
            .from(UserLetterDetailEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Builds the single condition id = model id that exists uses to find this row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(UserLetterDetailEntity model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserLetterDetailEntityColumns.id.eq(model.getId()));
        return clause;
    }

    @Override
    public final UserLetterDetailEntity newInstance() {
        return new UserLetterDetailEntity();
    }
}
