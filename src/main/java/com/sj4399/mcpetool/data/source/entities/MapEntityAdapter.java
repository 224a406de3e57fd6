/*
 * Maps MapEntity objects to and from rows of the `MapEntity` SQLite table for DBFlow's
 * ModelAdapter machinery. Writes go two ways: fillContentValues fills a ContentValues keyed by
 * column name, and bindInsertValuesAt binds the same twenty fields by position into a prepared
 * statement whose column order comes from getInsertStatementQuery. Reads go through
 * loadFromCursor, which finds each column by name. Row identity rests on the `id` column alone,
 * which getPrimaryConditionClause and exists both use. Column keys, property objects and name
 * lookup come from MapEntityProperties, so the two files must stay in step whenever a column is
 * added, removed or reordered.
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
 * All of its methods are final, and it holds no state of its own beyond what the superclass keeps
 * from the database definition.
 */
public final class MapEntityAdapter extends ModelAdapter<MapEntity> {
  @Override
  public final void bindToContentValues(ContentValues values, MapEntity model) {
    // Update and insert ContentValues come out identical, including the `id` key, so an update
    // also writes the primary key column.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MapEntity model) {
    // With an offset of 0, the first field lands on bind index 1, which is where SQLite parameter
    // numbering starts.
    bindStatement(statement, model);
  }

  /**
   * Only the definition goes to the superclass; the holder argument is not read here.
   */
  public MapEntityAdapter(DatabaseHolder holder, DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final Class<MapEntity> getModelClass() {
    return MapEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is wrapped in backticks to match the quoted table name in the INSERT and CREATE
    // strings below.
    return "`MapEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Each call builds a new array, so callers may change it without affecting other callers.
    return MapEntityProperties.allProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MapEntity model) {
    fillContentValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, MapEntity model,
      int start) {
    bindInsertValuesAt(sqLiteStatement, model, start);
  }

  /**
   * Every one of the twenty keys is always put: a null object field becomes an explicit putNull
   * rather than a missing key. An update therefore clears a column when the field is null instead
   * of leaving the old value in place.
   */
  public final void fillContentValues(ContentValues values, MapEntity model) {
    if (model.id != null) {
      values.put(MapEntityProperties.idProperty.getCursorKey(), model.id);
    } else {
      values.putNull(MapEntityProperties.idProperty.getCursorKey());
    }
    if (model.title != null) {
      values.put(MapEntityProperties.titleProperty.getCursorKey(), model.title);
    } else {
      values.putNull(MapEntityProperties.titleProperty.getCursorKey());
    }
    if (model.source != null) {
      values.put(MapEntityProperties.sourceProperty.getCursorKey(), model.source);
    } else {
      values.putNull(MapEntityProperties.sourceProperty.getCursorKey());
    }
    if (model.status != null) {
      values.put(MapEntityProperties.statusProperty.getCursorKey(), model.status);
    } else {
      values.putNull(MapEntityProperties.statusProperty.getCursorKey());
    }
    // download is written with no null check, unlike the text fields; loadFromCursor reads it back
    // as 0 when the column is NULL.
    values.put(MapEntityProperties.downloadProperty.getCursorKey(), model.download);
    if (model.modifyTime != null) {
      values.put(MapEntityProperties.modifyTimeProperty.getCursorKey(), model.modifyTime);
    } else {
      values.putNull(MapEntityProperties.modifyTimeProperty.getCursorKey());
    }
    if (model.addTime != null) {
      values.put(MapEntityProperties.addTimeProperty.getCursorKey(), model.addTime);
    } else {
      values.putNull(MapEntityProperties.addTimeProperty.getCursorKey());
    }
    if (model.author != null) {
      values.put(MapEntityProperties.authorProperty.getCursorKey(), model.author);
    } else {
      values.putNull(MapEntityProperties.authorProperty.getCursorKey());
    }
    if (model.size != null) {
      values.put(MapEntityProperties.sizeProperty.getCursorKey(), model.size);
    } else {
      values.putNull(MapEntityProperties.sizeProperty.getCursorKey());
    }
    if (model.file != null) {
      values.put(MapEntityProperties.fileProperty.getCursorKey(), model.file);
    } else {
      values.putNull(MapEntityProperties.fileProperty.getCursorKey());
    }
    if (model.icon != null) {
      values.put(MapEntityProperties.iconProperty.getCursorKey(), model.icon);
    } else {
      values.putNull(MapEntityProperties.iconProperty.getCursorKey());
    }
    if (model.description != null) {
      values.put(MapEntityProperties.descriptionProperty.getCursorKey(), model.description);
    } else {
      values.putNull(MapEntityProperties.descriptionProperty.getCursorKey());
    }
    if (model.cateTitle != null) {
      values.put(MapEntityProperties.cateTitleProperty.getCursorKey(), model.cateTitle);
    } else {
      values.putNull(MapEntityProperties.cateTitleProperty.getCursorKey());
    }
    if (model.cateColor != null) {
      values.put(MapEntityProperties.cateColorProperty.getCursorKey(), model.cateColor);
    } else {
      values.putNull(MapEntityProperties.cateColorProperty.getCursorKey());
    }
    if (model.amount != null) {
      values.put(MapEntityProperties.amountProperty.getCursorKey(), model.amount);
    } else {
      values.putNull(MapEntityProperties.amountProperty.getCursorKey());
    }
    if (model.favourite != null) {
      values.put(MapEntityProperties.favouriteProperty.getCursorKey(), model.favourite);
    } else {
      values.putNull(MapEntityProperties.favouriteProperty.getCursorKey());
    }
    if (model.gameVersions != null) {
      values.put(MapEntityProperties.gameVersionsProperty.getCursorKey(), model.gameVersions);
    } else {
      values.putNull(MapEntityProperties.gameVersionsProperty.getCursorKey());
    }
    // userId and isCollect are also written with no null check, and loadFromCursor likewise reads
    // them back as 0 when the column is NULL.
    values.put(MapEntityProperties.userIdProperty.getCursorKey(), model.userId);
    values.put(MapEntityProperties.isCollectProperty.getCursorKey(), model.isCollect);
    if (model.path != null) {
      values.put(MapEntityProperties.pathProperty.getCursorKey(), model.path);
    } else {
      values.putNull(MapEntityProperties.pathProperty.getCursorKey());
    }
  }

  /**
   * Each field takes the fixed position (its place in the column list of getInsertStatementQuery)
   * plus start. With start 0, id binds at 1 and path at 20; with start 20, id binds at 21 and path
   * at 40. Reordering fields here without changing the query strings would store values in the
   * wrong columns.
   */
  public final void bindInsertValuesAt(DatabaseStatement sqLiteStatement, MapEntity model,
      int start) {
    if (model.id != null) {
      sqLiteStatement.bindString(1 + start, model.id);
    } else {
      sqLiteStatement.bindNull(1 + start);
    }
    if (model.title != null) {
      sqLiteStatement.bindString(2 + start, model.title);
    } else {
      sqLiteStatement.bindNull(2 + start);
    }
    if (model.source != null) {
      sqLiteStatement.bindString(3 + start, model.source);
    } else {
      sqLiteStatement.bindNull(3 + start);
    }
    if (model.status != null) {
      sqLiteStatement.bindString(4 + start, model.status);
    } else {
      sqLiteStatement.bindNull(4 + start);
    }
    // The numeric fields go through bindLong, so an int value is widened to long; it is not bound
    // as text.
    sqLiteStatement.bindLong(5 + start, model.download);
    if (model.modifyTime != null) {
      sqLiteStatement.bindString(6 + start, model.modifyTime);
    } else {
      sqLiteStatement.bindNull(6 + start);
    }
    if (model.addTime != null) {
      sqLiteStatement.bindString(7 + start, model.addTime);
    } else {
      sqLiteStatement.bindNull(7 + start);
    }
    if (model.author != null) {
      sqLiteStatement.bindString(8 + start, model.author);
    } else {
      sqLiteStatement.bindNull(8 + start);
    }
    if (model.size != null) {
      sqLiteStatement.bindString(9 + start, model.size);
    } else {
      sqLiteStatement.bindNull(9 + start);
    }
    if (model.file != null) {
      sqLiteStatement.bindString(10 + start, model.file);
    } else {
      sqLiteStatement.bindNull(10 + start);
    }
    if (model.icon != null) {
      sqLiteStatement.bindString(11 + start, model.icon);
    } else {
      sqLiteStatement.bindNull(11 + start);
    }
    if (model.description != null) {
      sqLiteStatement.bindString(12 + start, model.description);
    } else {
      sqLiteStatement.bindNull(12 + start);
    }
    if (model.cateTitle != null) {
      sqLiteStatement.bindString(13 + start, model.cateTitle);
    } else {
      sqLiteStatement.bindNull(13 + start);
    }
    if (model.cateColor != null) {
      sqLiteStatement.bindString(14 + start, model.cateColor);
    } else {
      sqLiteStatement.bindNull(14 + start);
    }
    if (model.amount != null) {
      sqLiteStatement.bindString(15 + start, model.amount);
    } else {
      sqLiteStatement.bindNull(15 + start);
    }
    if (model.favourite != null) {
      sqLiteStatement.bindString(16 + start, model.favourite);
    } else {
      sqLiteStatement.bindNull(16 + start);
    }
    if (model.gameVersions != null) {
      sqLiteStatement.bindString(17 + start, model.gameVersions);
    } else {
      sqLiteStatement.bindNull(17 + start);
    }
    // userId and isCollect are bound at 18 and 19 with no null check, matching the `userId` and
    // `isCollect` positions in the column list.
    sqLiteStatement.bindLong(18 + start, model.userId);
    sqLiteStatement.bindLong(19 + start, model.isCollect);
    if (model.path != null) {
      sqLiteStatement.bindString(20 + start, model.path);
    } else {
      sqLiteStatement.bindNull(20 + start);
    }
  }

  public final void bindStatement(DatabaseStatement sqLiteStatement, MapEntity model) {
    // A start of 0 suits a statement that holds one row's twenty placeholders, such as the one
    // from getCompiledStatementQuery.
    bindInsertValuesAt(sqLiteStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // There are twenty placeholders, in the same order as the bind positions 1 to 20 used by
    // bindInsertValuesAt.
    return "INSERT INTO `MapEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The text is identical to getInsertStatementQuery, so a compiled statement binds exactly as
    // an ordinary insert does.
    return "INSERT INTO `MapEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated calls harmless, but an existing table is not changed to match
    // this column list. Only `id` carries a key constraint, and the counters are declared INTEGER
    // while every other column is TEXT.
    return "CREATE TABLE IF NOT EXISTS `MapEntity`(`id` TEXT,`title` TEXT,`source` TEXT,`status` TEXT,`download` INTEGER,`modifyTime` TEXT,`addTime` TEXT,`author` TEXT,`size` TEXT,`file` TEXT,`icon` TEXT,`description` TEXT,`cateTitle` TEXT,`cateColor` TEXT,`amount` TEXT,`favourite` TEXT,`gameVersions` TEXT,`userId` INTEGER,`isCollect` INTEGER,`path` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MapEntity model) {
    // getColumnIndex returns -1 when a column is missing from the cursor's projection. A missing
    // column and a SQL NULL are handled alike: text fields become null and numeric fields become
    // 0. A partial projection therefore overwrites the fields it lacks instead of leaving their
    // earlier values.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1&& !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1&& !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_source = cursor.getColumnIndex("source");
    if(index_source != -1&& !cursor.isNull(index_source)) {
      model.source = cursor.getString(index_source);
    } else {
      model.source = null;
    }
    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1&& !cursor.isNull(index_status)) {
      model.status = cursor.getString(index_status);
    } else {
      model.status = null;
    }
    int index_download = cursor.getColumnIndex("download");
    if(index_download != -1&& !cursor.isNull(index_download)) {
      // download and isCollect are read with getInt, while userId below is read with getLong,
      // matching how each was bound.
      model.download = cursor.getInt(index_download);
    } else {
      model.download = 0;
    }
    int index_modifyTime = cursor.getColumnIndex("modifyTime");
    if(index_modifyTime != -1&& !cursor.isNull(index_modifyTime)) {
      model.modifyTime = cursor.getString(index_modifyTime);
    } else {
      model.modifyTime = null;
    }
    int index_addTime = cursor.getColumnIndex("addTime");
    if(index_addTime != -1&& !cursor.isNull(index_addTime)) {
      model.addTime = cursor.getString(index_addTime);
    } else {
      model.addTime = null;
    }
    int index_author = cursor.getColumnIndex("author");
    if(index_author != -1&& !cursor.isNull(index_author)) {
      model.author = cursor.getString(index_author);
    } else {
      model.author = null;
    }
    int index_size = cursor.getColumnIndex("size");
    if(index_size != -1&& !cursor.isNull(index_size)) {
      model.size = cursor.getString(index_size);
    } else {
      model.size = null;
    }
    int index_file = cursor.getColumnIndex("file");
    if(index_file != -1&& !cursor.isNull(index_file)) {
      model.file = cursor.getString(index_file);
    } else {
      model.file = null;
    }
    int index_icon = cursor.getColumnIndex("icon");
    if(index_icon != -1&& !cursor.isNull(index_icon)) {
      model.icon = cursor.getString(index_icon);
    } else {
      model.icon = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if(index_description != -1&& !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }
    int index_cateTitle = cursor.getColumnIndex("cateTitle");
    if(index_cateTitle != -1&& !cursor.isNull(index_cateTitle)) {
      model.cateTitle = cursor.getString(index_cateTitle);
    } else {
      model.cateTitle = null;
    }
    int index_cateColor = cursor.getColumnIndex("cateColor");
    if(index_cateColor != -1&& !cursor.isNull(index_cateColor)) {
      model.cateColor = cursor.getString(index_cateColor);
    } else {
      model.cateColor = null;
    }
    int index_amount = cursor.getColumnIndex("amount");
    if(index_amount != -1&& !cursor.isNull(index_amount)) {
      model.amount = cursor.getString(index_amount);
    } else {
      model.amount = null;
    }
    int index_favourite = cursor.getColumnIndex("favourite");
    if(index_favourite != -1&& !cursor.isNull(index_favourite)) {
      model.favourite = cursor.getString(index_favourite);
    } else {
      model.favourite = null;
    }
    int index_gameVersions = cursor.getColumnIndex("gameVersions");
    if(index_gameVersions != -1&& !cursor.isNull(index_gameVersions)) {
      model.gameVersions = cursor.getString(index_gameVersions);
    } else {
      model.gameVersions = null;
    }
    int index_userId = cursor.getColumnIndex("userId");
    if(index_userId != -1&& !cursor.isNull(index_userId)) {
      // userId is read as a long, so values beyond the int range come back unchanged.
      model.userId = cursor.getLong(index_userId);
    } else {
      model.userId = 0;
    }
    int index_isCollect = cursor.getColumnIndex("isCollect");
    if(index_isCollect != -1&& !cursor.isNull(index_isCollect)) {
      model.isCollect = cursor.getInt(index_isCollect);
    } else {
      model.isCollect = 0;
    }
    int index_path = cursor.getColumnIndex("path");
    if(index_path != -1&& !cursor.isNull(index_path)) {
      model.path = cursor.getString(index_path);
    } else {
      model.path = null;
    }
  }

  @Override
  public final boolean exists(MapEntity model, DatabaseWrapper wrapper) {
    // The query counts rows whose id equals model.id, and any count above zero means the model is
    // already stored.
    return new Select(Method.count()).from(MapEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MapEntity model) {
    // The clause holds the id equality only, so two models with the same id count as the same row
    // whatever their other fields hold.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(MapEntityProperties.idProperty.eq(model.id));
    return clause;
  }

  @Override
  public final MapEntity newInstance() {
    return new MapEntity();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // The lookup is delegated to MapEntityProperties, which throws IllegalArgumentException for a
    // name that is not one of the twenty columns.
    return MapEntityProperties.propertyForName(name);
  }
}
