/*
 * Maps MapPayEntity objects to and from the `MapPayEntity` SQLite table for DBFlow's ModelAdapter.
 * Writes take one of two paths: fillContentValues builds a ContentValues map keyed by the column
 * names from MapPayEntityProperties, and bindStatementAt binds the twenty values by position into
 * the prepared INSERT. Reads go through readEntityFromCursor, which copies each column back onto
 * an existing entity. The id column is the sole primary key, so existence checks and the primary
 * condition match on id alone. The INSERT column order, the bind positions and
 * MapPayEntityProperties.getAllProperties must stay in step, so adding a column means changing all
 * of them.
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

public final class MapPayEntityAdapter extends ModelAdapter<MapPayEntity> {
  /**
   * The DatabaseHolder argument is not stored; only the database definition is passed to the
   * superclass.
   */
  public MapPayEntityAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Provider) {
    super(databaseDefinition_Provider);
  }

  @Override
  public final Class<MapPayEntity> getModelClass() {
    return MapPayEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, the same form used inside the SQL strings
    // below.
    return "`MapPayEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return MapPayEntityProperties.getAllProperties();
  }

  /**
   * Each null object field is written as an explicit SQL NULL through putNull rather than being
   * left out, so an update built from these values clears that column instead of keeping its old
   * value.
   */
  public final void fillContentValues(ContentValues values, MapPayEntity entity) {
    if (entity.id != null) {
      values.put(MapPayEntityProperties.idProperty.getCursorKey(), entity.id);
    } else {
      values.putNull(MapPayEntityProperties.idProperty.getCursorKey());
    }

    if (entity.title != null) {
      values.put(MapPayEntityProperties.titleProperty.getCursorKey(), entity.title);
    } else {
      values.putNull(MapPayEntityProperties.titleProperty.getCursorKey());
    }

    if (entity.source != null) {
      values.put(MapPayEntityProperties.sourceProperty.getCursorKey(), entity.source);
    } else {
      values.putNull(MapPayEntityProperties.sourceProperty.getCursorKey());
    }

    if (entity.status != null) {
      values.put(MapPayEntityProperties.statusProperty.getCursorKey(), entity.status);
    } else {
      values.putNull(MapPayEntityProperties.statusProperty.getCursorKey());
    }

    // download is put with no null branch, as are userId and isCollect below; they map to INTEGER
    // columns and read back as 0 when the column is null.
    values.put(MapPayEntityProperties.downloadProperty.getCursorKey(), entity.download);
    if (entity.modifyTime != null) {
      values.put(MapPayEntityProperties.modifyTimeProperty.getCursorKey(), entity.modifyTime);
    } else {
      values.putNull(MapPayEntityProperties.modifyTimeProperty.getCursorKey());
    }

    if (entity.addTime != null) {
      values.put(MapPayEntityProperties.addTimeProperty.getCursorKey(), entity.addTime);
    } else {
      values.putNull(MapPayEntityProperties.addTimeProperty.getCursorKey());
    }

    if (entity.author != null) {
      values.put(MapPayEntityProperties.authorProperty.getCursorKey(), entity.author);
    } else {
      values.putNull(MapPayEntityProperties.authorProperty.getCursorKey());
    }

    if (entity.size != null) {
      values.put(MapPayEntityProperties.sizeProperty.getCursorKey(), entity.size);
    } else {
      values.putNull(MapPayEntityProperties.sizeProperty.getCursorKey());
    }

    if (entity.file != null) {
      values.put(MapPayEntityProperties.fileProperty.getCursorKey(), entity.file);
    } else {
      values.putNull(MapPayEntityProperties.fileProperty.getCursorKey());
    }

    if (entity.icon != null) {
      values.put(MapPayEntityProperties.iconProperty.getCursorKey(), entity.icon);
    } else {
      values.putNull(MapPayEntityProperties.iconProperty.getCursorKey());
    }

    if (entity.description != null) {
      values.put(MapPayEntityProperties.descriptionProperty.getCursorKey(), entity.description);
    } else {
      values.putNull(MapPayEntityProperties.descriptionProperty.getCursorKey());
    }

    if (entity.cateTitle != null) {
      values.put(MapPayEntityProperties.cateTitleProperty.getCursorKey(), entity.cateTitle);
    } else {
      values.putNull(MapPayEntityProperties.cateTitleProperty.getCursorKey());
    }

    if (entity.cateColor != null) {
      values.put(MapPayEntityProperties.cateColorProperty.getCursorKey(), entity.cateColor);
    } else {
      values.putNull(MapPayEntityProperties.cateColorProperty.getCursorKey());
    }

    if (entity.amount != null) {
      values.put(MapPayEntityProperties.amountProperty.getCursorKey(), entity.amount);
    } else {
      values.putNull(MapPayEntityProperties.amountProperty.getCursorKey());
    }

    if (entity.favourite != null) {
      values.put(MapPayEntityProperties.favouriteProperty.getCursorKey(), entity.favourite);
    } else {
      values.putNull(MapPayEntityProperties.favouriteProperty.getCursorKey());
    }

    if (entity.gameVersions != null) {
      values.put(MapPayEntityProperties.gameVersionsProperty.getCursorKey(), entity.gameVersions);
    } else {
      values.putNull(MapPayEntityProperties.gameVersionsProperty.getCursorKey());
    }

    values.put(MapPayEntityProperties.userIdProperty.getCursorKey(), entity.userId);
    values.put(MapPayEntityProperties.isCollectProperty.getCursorKey(), entity.isCollect);
    if (entity.path != null) {
      values.put(MapPayEntityProperties.pathProperty.getCursorKey(), entity.path);
    } else {
      values.putNull(MapPayEntityProperties.pathProperty.getCursorKey());
    }

  }

  /**
   * Delegates unchanged, so bindToContentValues and bindToInsertValues produce identical maps.
   */
  public final void putContentValues(ContentValues contentValues, MapPayEntity model) {
    fillContentValues(contentValues, model);
  }

  /**
   * Binds the twenty columns at 1-based positions start + 1 through start + 20, in the column
   * order of getInsertStatementQuery; with start 0, id goes to parameter 1 and path to parameter
   * 20. A nonzero start lets the caller place these values after parameters it has already bound.
   * Null strings are bound as NULL explicitly.
   */
  public final void bindStatementAt(DatabaseStatement statement, MapPayEntity entity, int start) {
    if(entity.id != null) {
      statement.bindString(start + 1, entity.id);
    } else {
      statement.bindNull(start + 1);
    }

    if(entity.title != null) {
      statement.bindString(start + 2, entity.title);
    } else {
      statement.bindNull(start + 2);
    }

    if(entity.source != null) {
      statement.bindString(start + 3, entity.source);
    } else {
      statement.bindNull(start + 3);
    }

    if(entity.status != null) {
      statement.bindString(start + 4, entity.status);
    } else {
      statement.bindNull(start + 4);
    }

    // download, userId and isCollect use bindLong, matching their INTEGER columns.
    statement.bindLong(start + 5, entity.download);
    if(entity.modifyTime != null) {
      statement.bindString(start + 6, entity.modifyTime);
    } else {
      statement.bindNull(start + 6);
    }

    if(entity.addTime != null) {
      statement.bindString(start + 7, entity.addTime);
    } else {
      statement.bindNull(start + 7);
    }

    if(entity.author != null) {
      statement.bindString(start + 8, entity.author);
    } else {
      statement.bindNull(start + 8);
    }

    if(entity.size != null) {
      statement.bindString(start + 9, entity.size);
    } else {
      statement.bindNull(start + 9);
    }

    if(entity.file != null) {
      statement.bindString(start + 10, entity.file);
    } else {
      statement.bindNull(start + 10);
    }

    if(entity.icon != null) {
      statement.bindString(start + 11, entity.icon);
    } else {
      statement.bindNull(start + 11);
    }

    if(entity.description != null) {
      statement.bindString(start + 12, entity.description);
    } else {
      statement.bindNull(start + 12);
    }

    if(entity.cateTitle != null) {
      statement.bindString(start + 13, entity.cateTitle);
    } else {
      statement.bindNull(start + 13);
    }

    if(entity.cateColor != null) {
      statement.bindString(start + 14, entity.cateColor);
    } else {
      statement.bindNull(start + 14);
    }

    if(entity.amount != null) {
      statement.bindString(start + 15, entity.amount);
    } else {
      statement.bindNull(start + 15);
    }

    if(entity.favourite != null) {
      statement.bindString(start + 16, entity.favourite);
    } else {
      statement.bindNull(start + 16);
    }

    if(entity.gameVersions != null) {
      statement.bindString(start + 17, entity.gameVersions);
    } else {
      statement.bindNull(start + 17);
    }

    statement.bindLong(start + 18, entity.userId);
    statement.bindLong(start + 19, entity.isCollect);
    if(entity.path != null) {
      statement.bindString(start + 20, entity.path);
    } else {
      statement.bindNull(start + 20);
    }

  }

  /**
   * Offset 0 targets a statement whose first parameter is id.
   */
  public final void bindStatement(DatabaseStatement statement, MapPayEntity entity) {
    bindStatementAt(statement, entity, 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MapPayEntity model,
      int start) {
    // The caller's start offset is passed through unchanged to the positional binder.
    bindStatementAt(statement, model, start);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, MapPayEntity model) {
    putContentValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MapPayEntity model) {
    fillContentValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MapPayEntity model) {
    bindStatement(statement, model);
  }

  /**
   * The column list and its twenty placeholders must match the bind positions in bindStatementAt
   * one for one.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MapPayEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same text as the insert query, so the compiled statement and the plain insert bind
   * identically.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MapPayEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op. id is TEXT and the primary key, so a plain
    // INSERT of a second row with the same id fails on the key constraint.
    return "CREATE TABLE IF NOT EXISTS `MapPayEntity`(`id` TEXT,`title` TEXT,`source` TEXT,`status` TEXT,`download` INTEGER,`modifyTime` TEXT,`addTime` TEXT,`author` TEXT,`size` TEXT,`file` TEXT,`icon` TEXT,`description` TEXT,`cateTitle` TEXT,`cateColor` TEXT,`amount` TEXT,`favourite` TEXT,`gameVersions` TEXT,`userId` INTEGER,`isCollect` INTEGER,`path` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Looks up each column by name, so the cursor's column order does not matter. getColumnIndex
   * returns -1 for a column the cursor lacks; that case and a SQL NULL both reset the field, to
   * null for strings and to 0 for the numeric ones. For example, a cursor that selects only id and
   * title leaves a reused entity with id and title set and every other field cleared, not kept
   * from before.
   */
  public final void readEntityFromCursor(Cursor cursor, MapPayEntity entity) {
    int id = cursor.getColumnIndex("id");
    if(id != -1 && !cursor.isNull(id)) {
      entity.id = cursor.getString(id);
    } else {
      entity.id = null;
    }

    int title = cursor.getColumnIndex("title");
    if(title != -1 && !cursor.isNull(title)) {
      entity.title = cursor.getString(title);
    } else {
      entity.title = null;
    }

    int source = cursor.getColumnIndex("source");
    if(source != -1 && !cursor.isNull(source)) {
      entity.source = cursor.getString(source);
    } else {
      entity.source = null;
    }

    int status = cursor.getColumnIndex("status");
    if(status != -1 && !cursor.isNull(status)) {
      entity.status = cursor.getString(status);
    } else {
      entity.status = null;
    }

    int download = cursor.getColumnIndex("download");
    if(download != -1 && !cursor.isNull(download)) {
      // download is read with getInt, while userId below uses getLong, matching their property
      // types.
      entity.download = cursor.getInt(download);
    } else {
      entity.download = 0;
    }

    int modifyTime = cursor.getColumnIndex("modifyTime");
    if(modifyTime != -1 && !cursor.isNull(modifyTime)) {
      entity.modifyTime = cursor.getString(modifyTime);
    } else {
      entity.modifyTime = null;
    }

    int addTime = cursor.getColumnIndex("addTime");
    if(addTime != -1 && !cursor.isNull(addTime)) {
      entity.addTime = cursor.getString(addTime);
    } else {
      entity.addTime = null;
    }

    int author = cursor.getColumnIndex("author");
    if(author != -1 && !cursor.isNull(author)) {
      entity.author = cursor.getString(author);
    } else {
      entity.author = null;
    }

    int size = cursor.getColumnIndex("size");
    if(size != -1 && !cursor.isNull(size)) {
      entity.size = cursor.getString(size);
    } else {
      entity.size = null;
    }

    int file = cursor.getColumnIndex("file");
    if(file != -1 && !cursor.isNull(file)) {
      entity.file = cursor.getString(file);
    } else {
      entity.file = null;
    }

    int icon = cursor.getColumnIndex("icon");
    if(icon != -1 && !cursor.isNull(icon)) {
      entity.icon = cursor.getString(icon);
    } else {
      entity.icon = null;
    }

    int description = cursor.getColumnIndex("description");
    if(description != -1 && !cursor.isNull(description)) {
      entity.description = cursor.getString(description);
    } else {
      entity.description = null;
    }

    int cateTitle = cursor.getColumnIndex("cateTitle");
    if(cateTitle != -1 && !cursor.isNull(cateTitle)) {
      entity.cateTitle = cursor.getString(cateTitle);
    } else {
      entity.cateTitle = null;
    }

    int cateColor = cursor.getColumnIndex("cateColor");
    if(cateColor != -1 && !cursor.isNull(cateColor)) {
      entity.cateColor = cursor.getString(cateColor);
    } else {
      entity.cateColor = null;
    }

    int amount = cursor.getColumnIndex("amount");
    if(amount != -1 && !cursor.isNull(amount)) {
      entity.amount = cursor.getString(amount);
    } else {
      entity.amount = null;
    }

    int favourite = cursor.getColumnIndex("favourite");
    if(favourite != -1 && !cursor.isNull(favourite)) {
      entity.favourite = cursor.getString(favourite);
    } else {
      entity.favourite = null;
    }

    int gameVersions = cursor.getColumnIndex("gameVersions");
    if(gameVersions != -1 && !cursor.isNull(gameVersions)) {
      entity.gameVersions = cursor.getString(gameVersions);
    } else {
      entity.gameVersions = null;
    }

    int userId = cursor.getColumnIndex("userId");
    if(userId != -1 && !cursor.isNull(userId)) {
      entity.userId = cursor.getLong(userId);
    } else {
      entity.userId = 0;
    }

    int isCollect = cursor.getColumnIndex("isCollect");
    if(isCollect != -1 && !cursor.isNull(isCollect)) {
      entity.isCollect = cursor.getInt(isCollect);
    } else {
      entity.isCollect = 0;
    }

    int path = cursor.getColumnIndex("path");
    if(path != -1 && !cursor.isNull(path)) {
      entity.path = cursor.getString(path);
    } else {
      entity.path = null;
    }

  }

  @Override
  public final boolean exists(MapPayEntity entity, DatabaseWrapper wrapper) {
    return entityExists(entity, wrapper);
  }

  /**
   * Runs SELECT COUNT(*) FROM MapPayEntity WHERE id = entity.id on the given wrapper; any count
   * above zero means a row with that id is already stored.
   */
  public final boolean entityExists(MapPayEntity entity, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(MapPayEntity.class).where(buildPrimaryCondition(entity)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MapPayEntity entity) {
    return buildPrimaryCondition(entity);
  }

  /**
   * Builds a group with a single condition on id; the entity's other fields play no part, so two
   * entities with the same id count as the same row.
   */
  public final ConditionGroup buildPrimaryCondition(MapPayEntity entity) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(MapPayEntityProperties.idProperty.eq(entity.id));
    return clause;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MapPayEntity entity) {
    readEntityFromCursor(cursor, entity);
  }

  /**
   * Returns an empty entity from the no-argument constructor for the caller to fill.
   */
  public final MapPayEntity createEntity() {
    return new MapPayEntity();
  }

  @Override
  public final MapPayEntity newInstance() {
    return createEntity();
  }

  /**
   * Throws IllegalArgumentException, through getPropertyByName, for any name that is not one of
   * the twenty columns.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    return MapPayEntityProperties.getPropertyByName(columnName);
  }
}
