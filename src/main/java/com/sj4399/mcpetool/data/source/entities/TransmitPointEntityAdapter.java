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
 * Maps TransmitPointEntity to its table. The column order in the two INSERT queries, the
 * positional binds and getAllProperties must all stay in the same order, because values are
 * matched by position, not by name.
 */
public final class TransmitPointEntityAdapter extends ModelAdapter<TransmitPointEntity> {
    public TransmitPointEntityAdapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * @returns The {@link Class} of the model this adapter handles.
     */
    @Override
    public final Class<TransmitPointEntity> getModelClass() {
        return TransmitPointEntity.class;
    }

    /**
     * @returns The name of this table in the database.
     */
    @Override
    public final String getTableName() {
        return "`TransmitPointEntity`";
    }

    /**
     * Updates the auto-incrementing ID field of the model.
     * @param model    The model to update
     * @param id  The ID to assign
     */
    @Override
    public final void updateAutoIncrement(TransmitPointEntity model, Number id) {
        // The generated row id is narrowed with intValue(), so only ids within int range
        // round-trip into the model.
        model.setId(id.intValue());
    }

    /**
     * @param model The table model
     * @returns A {@link Number} for the auto-incrementing id in this table.
     */
    @Override
    public final Number getAutoIncrementingId(TransmitPointEntity model) {
        return model.getId();
    }

    /**
     * @returns The auto-incrementing column of this {@link Model}.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * @returns All {@link IProperty} of this table in the order that they were declared.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return TransmitPointEntityProperties.getAllProperties();
    }

    /**
     * Writes to the specified {@link ContentValues}, without the id.
     * @param values The target
     * @param model  The model to extract data from.
     */
    @Override
    public final void bindToInsertValues(ContentValues values,
                                         TransmitPointEntity model) {
        // A null string is written as an explicit NULL rather than left out, so the key is always
        // present in the ContentValues.
        if (model.getPath() != null) {
            values.put(TransmitPointEntityProperties.pathProperty.getCursorKey(), model.getPath());
        } else {
            values.putNull(TransmitPointEntityProperties.pathProperty.getCursorKey());
        }

        if (model.getTitle() != null) {
            values.put(TransmitPointEntityProperties.titleProperty.getCursorKey(), model.getTitle());
        } else {
            values.putNull(TransmitPointEntityProperties.titleProperty.getCursorKey());
        }

        if (model.getLevelName() != null) {
            values.put(TransmitPointEntityProperties.levelNameProperty.getCursorKey(), model.getLevelName());
        } else {
            values.putNull(TransmitPointEntityProperties.levelNameProperty.getCursorKey());
        }

        // The coordinates are primitives and have no null branch; an unset coordinate is stored as
        // 0.
        values.put(TransmitPointEntityProperties.posxProperty.getCursorKey(), model.getPosx());
        values.put(TransmitPointEntityProperties.posyProperty.getCursorKey(), model.getPosy());
        values.put(TransmitPointEntityProperties.poszProperty.getCursorKey(), model.getPosz());
    }

    /**
     * Writes to the specified {@link ContentValues}, including the auto-incrementing id value.
     * @param values The target
     * @param model  The model to extract data from.
     */
    @Override
    public final void bindToContentValues(ContentValues values, TransmitPointEntity model) {
        // The id goes in first and the remaining columns are shared with the insert path, so both
        // stay in step.
        values.put(TransmitPointEntityProperties.idProperty.getCursorKey(), model.getId());
        bindToInsertValues(values, model);
    }

    /**
     * Binds the {@link TransmitPointEntity} to the specified insert statement, starting after position start.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement insertStatement, TransmitPointEntity model, int start) {
        // Positions start+1 to start+6 follow the column order of getInsertStatementQuery. With
        // start 0 this gives 1 to 6; with start 1 (from bindToStatement) it gives 2 to 7, after
        // the id.
        if (model.getPath() != null) {
            insertStatement.bindString(start + 1, model.getPath());
        } else {
            insertStatement.bindNull(start + 1);
        }

        if (model.getTitle() != null) {
            insertStatement.bindString(start + 2, model.getTitle());
        } else {
            insertStatement.bindNull(start + 2);
        }

        if (model.getLevelName() != null) {
            insertStatement.bindString(start + 3, model.getLevelName());
        } else {
            insertStatement.bindNull(start + 3);
        }

        // The float coordinates are widened to double for the REAL columns.
        insertStatement.bindDouble(start + 4, model.getPosx());
        insertStatement.bindDouble(start + 5, model.getPosy());
        insertStatement.bindDouble(start + 6, model.getPosz());
    }

    /**
     * Binds the {@link TransmitPointEntity} to the specified statement, with the id at position 1.
     * @param statement The target
     * @param model     The model to extract data from.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, TransmitPointEntity model) {
        // The id takes position 1, so the offset of 1 shifts the other six values to positions 2
        // to 7, matching getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * @returns The query that is used to insert a {@link TransmitPointEntity} into the database without its id.
     */
    @Override
    public final String getInsertStatementQuery() {
        // The id is left out here so SQLite assigns it through AUTOINCREMENT; there are six
        // placeholders for six columns.
        return "INSERT INTO `TransmitPointEntity`(`path`,`title`,`levelName`,`posx`,`posy`,`posz`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * @returns The query that is used to insert a {@link TransmitPointEntity} into the database including its id.
     */
    @Override
    public final String getCompiledStatementQuery() {
        // There are seven placeholders, with the id first. This must match the binding order in
        // bindToStatement.
        return "INSERT INTO `TransmitPointEntity`(`id`,`path`,`title`,`levelName`,`posx`,`posy`,`posz`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * @returns A SQL Statement for creating the corresponding table in the DB.
     */
    @Override
    public final String getCreationQuery() {
        // The id is an INTEGER PRIMARY KEY, so it is the rowid that updateAutoIncrement receives
        // after an insert.
        return "CREATE TABLE IF NOT EXISTS `TransmitPointEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`path` TEXT,`title` TEXT,`levelName` TEXT,`posx` REAL,`posy` REAL,`posz` REAL);";
    }

    /**
     * Loads the specified {@link Cursor} into the model {@link TransmitPointEntity}
     * @param model  The model to load.
     * @param cursor The cursor to our data.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, TransmitPointEntity model) {
        // getColumnIndex returns -1 when the cursor's projection lacks the column. A missing or
        // NULL column resets the field to a default (id 0, strings null, coordinates 0), so a
        // reused model keeps no stale values.
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getInt(index_id));
        } else {
            model.setId(0);
        }

        int index_path = cursor.getColumnIndex("path");
        if(index_path != -1 && !cursor.isNull(index_path)) {
            model.setPath(cursor.getString(index_path));
        } else {
            model.setPath(null);
        }

        int index_title = cursor.getColumnIndex("title");
        if(index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }

        int index_levelName = cursor.getColumnIndex("levelName");
        if(index_levelName != -1 && !cursor.isNull(index_levelName)) {
            model.setLevelName(cursor.getString(index_levelName));
        } else {
            model.setLevelName(null);
        }

        int index_posx = cursor.getColumnIndex("posx");
        if(index_posx != -1 && !cursor.isNull(index_posx)) {
            // REAL values are read back as float, so any extra precision held in the column is
            // dropped.
            model.setPosx(cursor.getFloat(index_posx));
        } else {
            model.setPosx(0);
        }

        int index_posy = cursor.getColumnIndex("posy");
        if(index_posy != -1 && !cursor.isNull(index_posy)) {
            model.setPosy(cursor.getFloat(index_posy));
        } else {
            model.setPosy(0);
        }

        int index_posz = cursor.getColumnIndex("posz");
        if(index_posz != -1 && !cursor.isNull(index_posz)) {
            model.setPosz(cursor.getFloat(index_posz));
        } else {
            model.setPosz(0);
        }
    }

    /**
     * @param model         The model to check
     * @param wrapper The database wrapper.
     * @returns True if the model has an id and a row with that id exists in the DB.
     */
    @Override
    public final boolean exists(TransmitPointEntity model, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as not stored, and no query is run. 0 is also the id that
        // loadFromCursor gives when the id column is absent.
        return model.getId() > 0 && new Select(Method.count()).from(TransmitPointEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * @returns The {@link ConditionGroup} that represents the primary keys for this table.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(TransmitPointEntity model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The primary key is the id alone.
        clause.and(TransmitPointEntityProperties.idProperty.eq(model.getId()));
        return clause;
    }

    /**
     * Creates a new instance of the {@link Model} associated with this adapter.
     */
    @Override
    public final TransmitPointEntity newInstance() {
        return new TransmitPointEntity();
    }

    /**
     * @param columnName The column name to retrieve
     * @returns The {@link IProperty} for the column name specified.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return TransmitPointEntityProperties.getPropertyForColumn(columnName);
    }
}
