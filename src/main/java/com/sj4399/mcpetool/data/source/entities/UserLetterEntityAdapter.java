/*
 * Maps UserLetterEntity objects to and from the UserLetterEntity SQLite table for DBFlow's
 * ModelAdapter. Values go out through ContentValues or prepared statements and come back through a
 * cursor, with UserLetterEntityColumns supplying the property for each column. All seven non-id
 * columns, including type and status, are TEXT and are null-checked on every write path, so a null
 * field is stored as NULL rather than a default. The id is autoincrementing: the plain insert
 * omits it, and updateAutoIncrement copies the generated value back.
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

public final class UserLetterEntityAdapter extends ModelAdapter<UserLetterEntity> {
    public UserLetterEntityAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserLetterEntity> getModelClass() {
        return UserLetterEntity.class;
    }

    @Override
    public final String getTableName() {
        return "`UserLetterEntity`";
    }

    /**
     * Copies a generated row id onto the model and narrows it with longValue(), so an Integer 12
     * becomes 12L.
     */
    @Override
    public final void updateAutoIncrement(UserLetterEntity model, Number id) {
        setAutoIncrementId(model, id);
    }

    public final void setAutoIncrementId(UserLetterEntity model, Number id) {
        model.setId(id.longValue());
    }

    /**
     * The same id serves as the autoincrement key, as the key in getPrimaryConditionClause and as
     * the value that exists checks.
     */
    @Override
    public final Number getAutoIncrementingId(UserLetterEntity model) {
        return getRowId(model);
    }

    public final Number getRowId(UserLetterEntity model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserLetterEntityColumns.getAllColumns();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return UserLetterEntityColumns.findColumn(columnName);
    }

    /**
     * Includes id ahead of the other columns; bindToInsertValues omits it so the database picks
     * the id.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, UserLetterEntity model) {
        bindValuesWithId(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, UserLetterEntity model) {
        bindValues(contentValues, model);
    }

    /**
     * Each null String is written as an explicit NULL rather than left out, so an update through
     * these values clears the stored column instead of keeping the old value.
     */
    public final void bindValues(ContentValues values, UserLetterEntity model) {
        if (model.getUserId() != null) {
            values.put(UserLetterEntityColumns.userId.getCursorKey(), model.getUserId());
        } else {
            values.putNull(UserLetterEntityColumns.userId.getCursorKey());
        }
        if (model.getContent() != null) {
            values.put(UserLetterEntityColumns.content.getCursorKey(), model.getContent());
        } else {
            values.putNull(UserLetterEntityColumns.content.getCursorKey());
        }
        if (model.getNickName() != null) {
            values.put(UserLetterEntityColumns.nickName.getCursorKey(), model.getNickName());
        } else {
            values.putNull(UserLetterEntityColumns.nickName.getCursorKey());
        }
        if (model.getSendTime() != null) {
            values.put(UserLetterEntityColumns.sendTime.getCursorKey(), model.getSendTime());
        } else {
            values.putNull(UserLetterEntityColumns.sendTime.getCursorKey());
        }
        // type and status are Strings here, unlike the detail table where type is bound as a
        // number, so they take the same null check as the other text columns.
        if (model.getType() != null) {
            values.put(UserLetterEntityColumns.type.getCursorKey(), model.getType());
        } else {
            values.putNull(UserLetterEntityColumns.type.getCursorKey());
        }
        if (model.getStatus() != null) {
            values.put(UserLetterEntityColumns.status.getCursorKey(), model.getStatus());
        } else {
            values.putNull(UserLetterEntityColumns.status.getCursorKey());
        }
        if (model.getFromId() != null) {
            values.put(UserLetterEntityColumns.fromId.getCursorKey(), model.getFromId());
        } else {
            values.putNull(UserLetterEntityColumns.fromId.getCursorKey());
        }
    }

    public final void bindValuesWithId(ContentValues values, UserLetterEntity model) {
        values.put(UserLetterEntityColumns.id.getCursorKey(), model.getId());
        bindValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserLetterEntity model, int start) {
        bindStatementFrom(statement, model, start);
    }

    /**
     * Binds the seven non-id fields to start+1 through start+7 in column order. Called with start
     * 0, they match the seven ? of getInsertStatementQuery. bindStatementWithId binds id to slot 1
     * and passes start 1, which gives slots 2 to 8 of getCompiledStatementQuery. Any change of
     * order here must also be made in both queries and in getCreationQuery.
     */
    public final void bindStatementFrom(DatabaseStatement statement, UserLetterEntity model, int start) {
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
        // type and status are bound with bindString because both columns are declared TEXT.
        if (model.getType() != null) {
            statement.bindString(start + 5, model.getType());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.getStatus() != null) {
            statement.bindString(start + 6, model.getStatus());
        } else {
            statement.bindNull(start + 6);
        }
        if (model.getFromId() != null) {
            statement.bindString(start + 7, model.getFromId());
        } else {
            statement.bindNull(start + 7);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserLetterEntity model) {
        bindStatementWithId(statement, model);
    }

    /**
     * Position 1 is reserved for id because the compiled query lists id first.
     */
    public final void bindStatementWithId(DatabaseStatement statement, UserLetterEntity model) {
        statement.bindLong(1, model.getId());
        bindStatementFrom(statement, model, 1);
    }

    /**
     * Leaves id out so SQLite assigns the next autoincrement value; getCompiledStatementQuery
     * below includes it.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `UserLetterEntity`(`userId`,`content`,`nickName`,`sendTime`,`type`,`status`,`fromId`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UserLetterEntity`(`id`,`userId`,`content`,`nickName`,`sendTime`,`type`,`status`,`fromId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * The column order matches UserLetterEntityColumns.getAllColumns; only id is INTEGER, and the
     * rest are TEXT.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `UserLetterEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` TEXT,`content` TEXT,`nickName` TEXT,`sendTime` TEXT,`type` TEXT,`status` TEXT,`fromId` TEXT);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UserLetterEntity model) {
        loadFields(cursor, model);
    }

    /**
     * Finds every column by name, so the cursor's column order does not matter. An absent column
     * (index -1) or an SQL NULL sets id to 0 and any other field to null, which replaces earlier
     * values on the model.
     */
    public final void loadFields(Cursor cursor, UserLetterEntity model) {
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
        // type is read with getString, matching its TEXT column and its String setter.
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.setType(cursor.getString(index_type));
        } else {
            model.setType(null);
        }
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.setStatus(cursor.getString(index_status));
        } else {
            model.setStatus(null);
        }
        int index_fromId = cursor.getColumnIndex("fromId");
        if (index_fromId != -1 && !cursor.isNull(index_fromId)) {
            model.setFromId(cursor.getString(index_fromId));
        } else {
            model.setFromId(null);
        }
    }

    /**
     * Returns false at once for an id of 0 or below, without running a query. For a positive id
     * such as 3, it counts the rows where id = 3 and reports true when the count is above zero.
     */
    @Override
    public final boolean exists(UserLetterEntity model, DatabaseWrapper wrapper) {
        return model.getId() > 0 && new Select(Method.count())
            .from(UserLetterEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Builds the single condition id = model id that exists uses to find this row.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(UserLetterEntity model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserLetterEntityColumns.id.eq(model.getId()));
        return clause;
    }

    /**
     * Creates an empty model that loadFromCursor can then fill.
     */
    @Override
    public final UserLetterEntity newInstance() {
        return new UserLetterEntity();
    }
}
