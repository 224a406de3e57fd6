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
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Maps UserActiveEntity to a table keyed by a caller-supplied text id. There is no auto-increment,
 * so the insert and compiled paths bind the same columns.
 */
public final class UserActiveEntityAdapter extends ModelAdapter<UserActiveEntity> {
    public UserActiveEntityAdapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * @returns The {@link Class} of the model this adapter handles.
     */
    @Override
    public final Class<UserActiveEntity> getModelClass() {
        return UserActiveEntity.class;
    }

    /**
     * @returns The name of this table in the database.
     */
    @Override
    public final String getTableName() {
        return "`UserActiveEntity`";
    }

    /**
     * @returns All {@link IProperty} of this table in the order that they were declared.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserActiveEntityProperties.getAllProperties();
    }

    /**
     * Writes to the specified {@link ContentValues}
     * @param values The target
     * @param model  The model to extract data from.
     */
    @Override
    public final void bindToInsertValues(ContentValues values,
                                         UserActiveEntity model) {
        // A null id is bound as NULL rather than skipped, so the key is always present.
        if (model.getId() != null) {
            values.put(UserActiveEntityProperties.idProperty.getCursorKey(), model.getId());
        } else {
            values.putNull(UserActiveEntityProperties.idProperty.getCursorKey());
        }

        if (model.getTitle() != null) {
            values.put(UserActiveEntityProperties.titleProperty.getCursorKey(), model.getTitle());
        } else {
            values.putNull(UserActiveEntityProperties.titleProperty.getCursorKey());
        }
    }

    /**
     * Writes to the specified {@link ContentValues}; the table has no auto-incrementing id.
     * @param values The target
     * @param model  The model to extract data from.
     */
    @Override
    public final void bindToContentValues(ContentValues values, UserActiveEntity model) {
        // There is no generated id to add, so this is the same as the insert values, which already
        // include the id.
        bindToInsertValues(values, model);
    }

    /**
     * Binds the {@link UserActiveEntity} to the specified insert statement, starting after position start.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement insertStatement, UserActiveEntity model, int start) {
        if (model.getId() != null) {
            insertStatement.bindString(start + 1, model.getId());
        } else {
            insertStatement.bindNull(start + 1);
        }

        if (model.getTitle() != null) {
            insertStatement.bindString(start + 2, model.getTitle());
        } else {
            insertStatement.bindNull(start + 2);
        }
    }

    /**
     * Binds the {@link UserActiveEntity} to the specified statement.
     * @param statement The target
     * @param model     The model to extract data from.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, UserActiveEntity model) {
        // An offset of 0 places id and title at positions 1 and 2, matching both INSERT queries.
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * @returns The query that is used to insert a {@link UserActiveEntity} into the database.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `UserActiveEntity`(`id`,`title`) VALUES (?,?)";
    }

    /**
     * @returns The query that is used to insert a {@link UserActiveEntity} with a compiled statement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        // This is the same as the insert query, because the id always comes from the model, not
        // the database.
        return "INSERT INTO `UserActiveEntity`(`id`,`title`) VALUES (?,?)";
    }

    /**
     * @returns A SQL Statement for creating the corresponding table in the DB.
     */
    @Override
    public final String getCreationQuery() {
        // The TEXT primary key is not a rowid alias, so SQLite never generates the id. Callers
        // must supply it.
        return "CREATE TABLE IF NOT EXISTS `UserActiveEntity`(`id` TEXT,`title` TEXT, PRIMARY KEY(`id`));";
    }

    /**
     * Loads the specified {@link Cursor} into the model {@link UserActiveEntity}
     * @param model  The model to load.
     * @param cursor The cursor to our data.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, UserActiveEntity model) {
        // A missing or NULL column resets the field to null. Fields outside the table keep
        // whatever the model already held.
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }

        int index_title = cursor.getColumnIndex("title");
        if(index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }
    }

    /**
     * @param model         The model to check
     * @param wrapper The database wrapper.
     * @returns True if a row with the model's id exists in the DB.
     */
    @Override
    public final boolean exists(UserActiveEntity model, DatabaseWrapper wrapper) {
        // Unlike the auto-increment adapter, there is no guard on the id, so the count query
        // always runs.
        return new Select(Method.count()).from(UserActiveEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * @returns The {@link ConditionGroup} that represents the primary keys for this table.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(UserActiveEntity model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserActiveEntityProperties.idProperty.eq(model.getId()));
        return clause;
    }

    /**
     * Creates a new instance of the {@link Model} associated with this adapter.
     */
    @Override
    public final UserActiveEntity newInstance() {
        return new UserActiveEntity();
    }

    /**
     * @param columnName The column name to retrieve
     * @returns The {@link IProperty} for the column name specified.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return UserActiveEntityProperties.getPropertyForColumn(columnName);
    }
}
