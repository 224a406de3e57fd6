/*
 * Maps JsNormalEntity objects to and from the SQLite table `JsNormalEntity` for the DBFlow ORM.
 * DBFlow calls the overrides: putValues fills ContentValues, bindStatement binds the twenty insert
 * placeholders, loadEntity copies a Cursor row back into a model, and primaryConditionClause
 * builds the id-equality condition that exists uses. The same twenty columns appear in
 * getAllColumnProperties, the INSERT column list, the placeholder offsets in bindStatement, the
 * CREATE TABLE text and JsNormalEntityProperties. Their order and names must agree, so adding or
 * renaming a field means editing each of them together.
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

public final class JsNormalEntityAdapter extends ModelAdapter<JsNormalEntity> {
  /**
   * Creates an instance of adapter for {@link JsNormalEntity}
   */
  public JsNormalEntityAdapter(DatabaseHolder holder, DatabaseDefinition associatedDatabase) {
    super(associatedDatabase);
  }

  @Override
  public final Class<JsNormalEntity> getModelClass() {
    return JsNormalEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted so it can be placed straight into SQL, and it matches the table
    // named in the insert and creation queries.
    return "`JsNormalEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // The returned array follows the insert query's column order, from id first to path last.
    return JsNormalEntityProperties.getAllProperties();
  }

  /**
   * Writes all twenty columns. Null string fields are stored with putNull, so a ContentValues that
   * already holds a value for that key has it replaced with NULL rather than kept.
   */
  public final void putValues(ContentValues values, JsNormalEntity model) {
    // id is the primary key column, and it is written here like any other column.
    if (model.id != null) {
      values.put(JsNormalEntityProperties.id.getCursorKey(), model.id);

    } else {
      values.putNull(JsNormalEntityProperties.id.getCursorKey());

    }
    if (model.title != null) {
      values.put(JsNormalEntityProperties.title.getCursorKey(), model.title);

    } else {
      values.putNull(JsNormalEntityProperties.title.getCursorKey());

    }
    if (model.source != null) {
      values.put(JsNormalEntityProperties.source.getCursorKey(), model.source);

    } else {
      values.putNull(JsNormalEntityProperties.source.getCursorKey());

    }
    if (model.status != null) {
      values.put(JsNormalEntityProperties.status.getCursorKey(), model.status);

    } else {
      values.putNull(JsNormalEntityProperties.status.getCursorKey());

    }
    // download has no null branch, unlike the string columns around it, and is put directly.
    values.put(JsNormalEntityProperties.download.getCursorKey(), model.download);

    if (model.modifyTime != null) {
      values.put(JsNormalEntityProperties.modifyTime.getCursorKey(), model.modifyTime);

    } else {
      values.putNull(JsNormalEntityProperties.modifyTime.getCursorKey());

    }
    if (model.addTime != null) {
      values.put(JsNormalEntityProperties.addTime.getCursorKey(), model.addTime);

    } else {
      values.putNull(JsNormalEntityProperties.addTime.getCursorKey());

    }
    if (model.author != null) {
      values.put(JsNormalEntityProperties.author.getCursorKey(), model.author);

    } else {
      values.putNull(JsNormalEntityProperties.author.getCursorKey());

    }
    if (model.size != null) {
      values.put(JsNormalEntityProperties.size.getCursorKey(), model.size);

    } else {
      values.putNull(JsNormalEntityProperties.size.getCursorKey());

    }
    if (model.file != null) {
      values.put(JsNormalEntityProperties.file.getCursorKey(), model.file);

    } else {
      values.putNull(JsNormalEntityProperties.file.getCursorKey());

    }
    if (model.icon != null) {
      values.put(JsNormalEntityProperties.icon.getCursorKey(), model.icon);

    } else {
      values.putNull(JsNormalEntityProperties.icon.getCursorKey());

    }
    if (model.description != null) {
      values.put(JsNormalEntityProperties.description.getCursorKey(), model.description);

    } else {
      values.putNull(JsNormalEntityProperties.description.getCursorKey());

    }
    if (model.cateTitle != null) {
      values.put(JsNormalEntityProperties.cateTitle.getCursorKey(), model.cateTitle);

    } else {
      values.putNull(JsNormalEntityProperties.cateTitle.getCursorKey());

    }
    if (model.cateColor != null) {
      values.put(JsNormalEntityProperties.cateColor.getCursorKey(), model.cateColor);

    } else {
      values.putNull(JsNormalEntityProperties.cateColor.getCursorKey());

    }
    if (model.amount != null) {
      values.put(JsNormalEntityProperties.amount.getCursorKey(), model.amount);

    } else {
      values.putNull(JsNormalEntityProperties.amount.getCursorKey());

    }
    if (model.favourite != null) {
      values.put(JsNormalEntityProperties.favourite.getCursorKey(), model.favourite);

    } else {
      values.putNull(JsNormalEntityProperties.favourite.getCursorKey());

    }
    if (model.gameVersions != null) {
      values.put(JsNormalEntityProperties.gameVersions.getCursorKey(), model.gameVersions);

    } else {
      values.putNull(JsNormalEntityProperties.gameVersions.getCursorKey());

    }
    // userId and isCollect are likewise put directly, without a null check.
    values.put(JsNormalEntityProperties.userId.getCursorKey(), model.userId);

    values.put(JsNormalEntityProperties.isCollect.getCursorKey(), model.isCollect);

    if (model.path != null) {
      values.put(JsNormalEntityProperties.path.getCursorKey(), model.path);

    } else {
      values.putNull(JsNormalEntityProperties.path.getCursorKey());

    }
  }

  /**
   * Both ContentValues paths, bindToInsertValues and bindToContentValues, end in putValues, so
   * they write the same columns, id included.
   */
  public final void bindContentValues(ContentValues values, JsNormalEntity model) {
    putValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JsNormalEntity model) {
    putValues(values, model);
  }

  @Override
  public final void bindToContentValues(ContentValues values, JsNormalEntity model) {
    bindContentValues(values, model);
  }

  /**
   * Binding without an offset starts at placeholder 1.
   */
  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, JsNormalEntity model) {
    bindStatement(sqLiteStatement, model);
  }

  /**
   * The offset is passed through unchanged. With start = 2, id goes to placeholder 3 and path to
   * placeholder 22.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, JsNormalEntity model,
      int start) {
    bindStatement(sqLiteStatement, model, start);
  }

  /**
   * Placeholders are 1-based, so start + 1 is id and start + 20 is path, in the column order of
   * getInsertStatementQuery; swapping two offsets would store values in the wrong columns. Null
   * strings are bound with bindNull. download, userId and isCollect are bound as longs without
   * null checks.
   */
  public final void bindStatement(DatabaseStatement sqLiteStatement, JsNormalEntity model,
      int start) {
    if (model.id != null) {
      sqLiteStatement.bindString(start + 1, model.id);

    } else {
      sqLiteStatement.bindNull(start + 1);

    }
    if (model.title != null) {
      sqLiteStatement.bindString(start + 2, model.title);

    } else {
      sqLiteStatement.bindNull(start + 2);

    }
    if (model.source != null) {
      sqLiteStatement.bindString(start + 3, model.source);

    } else {
      sqLiteStatement.bindNull(start + 3);

    }
    if (model.status != null) {
      sqLiteStatement.bindString(start + 4, model.status);

    } else {
      sqLiteStatement.bindNull(start + 4);

    }
    // download is the fifth column in the insert list, hence start + 5.
    sqLiteStatement.bindLong(start + 5, model.download);

    if (model.modifyTime != null) {
      sqLiteStatement.bindString(start + 6, model.modifyTime);

    } else {
      sqLiteStatement.bindNull(start + 6);

    }
    if (model.addTime != null) {
      sqLiteStatement.bindString(start + 7, model.addTime);

    } else {
      sqLiteStatement.bindNull(start + 7);

    }
    if (model.author != null) {
      sqLiteStatement.bindString(start + 8, model.author);

    } else {
      sqLiteStatement.bindNull(start + 8);

    }
    if (model.size != null) {
      sqLiteStatement.bindString(start + 9, model.size);

    } else {
      sqLiteStatement.bindNull(start + 9);

    }
    if (model.file != null) {
      sqLiteStatement.bindString(start + 10, model.file);

    } else {
      sqLiteStatement.bindNull(start + 10);

    }
    if (model.icon != null) {
      sqLiteStatement.bindString(start + 11, model.icon);

    } else {
      sqLiteStatement.bindNull(start + 11);

    }
    if (model.description != null) {
      sqLiteStatement.bindString(start + 12, model.description);

    } else {
      sqLiteStatement.bindNull(start + 12);

    }
    if (model.cateTitle != null) {
      sqLiteStatement.bindString(start + 13, model.cateTitle);

    } else {
      sqLiteStatement.bindNull(start + 13);

    }
    if (model.cateColor != null) {
      sqLiteStatement.bindString(start + 14, model.cateColor);

    } else {
      sqLiteStatement.bindNull(start + 14);

    }
    if (model.amount != null) {
      sqLiteStatement.bindString(start + 15, model.amount);

    } else {
      sqLiteStatement.bindNull(start + 15);

    }
    if (model.favourite != null) {
      sqLiteStatement.bindString(start + 16, model.favourite);

    } else {
      sqLiteStatement.bindNull(start + 16);

    }
    if (model.gameVersions != null) {
      sqLiteStatement.bindString(start + 17, model.gameVersions);

    } else {
      sqLiteStatement.bindNull(start + 17);

    }
    // userId and isCollect take placeholders start + 18 and start + 19, just before path.
    sqLiteStatement.bindLong(start + 18, model.userId);

    sqLiteStatement.bindLong(start + 19, model.isCollect);

    if (model.path != null) {
      sqLiteStatement.bindString(start + 20, model.path);

    } else {
      sqLiteStatement.bindNull(start + 20);

    }
  }

  /**
   * An offset of 0 puts id at placeholder 1, matching the first ? of the insert query.
   */
  public final void bindStatement(DatabaseStatement sqLiteStatement, JsNormalEntity model) {
    bindStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final boolean exists(JsNormalEntity model, DatabaseWrapper wrapper) {
    // Delegates to entityExists, which runs a COUNT query keyed on id.
    return entityExists(model, wrapper);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Twenty ? placeholders, one per column, in the order bindStatement fills them.
    return "INSERT INTO `JsNormalEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so a compiled statement binds exactly as bindStatement
    // expects.
    return "INSERT INTO `JsNormalEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // download, userId and isCollect are INTEGER columns and the rest are TEXT. IF NOT EXISTS
    // makes a repeat run on an existing table do nothing.
    return "CREATE TABLE IF NOT EXISTS `JsNormalEntity`(`id` TEXT,`title` TEXT,`source` TEXT,`status` TEXT,`download` INTEGER,`modifyTime` TEXT,`addTime` TEXT,`author` TEXT,`size` TEXT,`file` TEXT,`icon` TEXT,`description` TEXT,`cateTitle` TEXT,`cateColor` TEXT,`amount` TEXT,`favourite` TEXT,`gameVersions` TEXT,`userId` INTEGER,`isCollect` INTEGER,`path` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, JsNormalEntity model) {
    loadEntity(cursor, model);
  }

  /**
   * Finds each column by name, so the cursor's column order does not matter. A column missing from
   * the projection (index -1) or holding NULL resets the field to null, or to 0 for the numeric
   * fields. Every field is therefore overwritten, and a reused model keeps nothing from an earlier
   * row.
   */
  public final void loadEntity(Cursor cursor, JsNormalEntity model) {
    int index_id = cursor.getColumnIndex("id");
    // The -1 check comes first, because isNull on a missing column index is not valid.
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
      // Read with getInt; a missing or NULL download becomes 0.
      model.download = cursor.getInt(index_download);
    } else {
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
      // Read with getLong, matching the LongProperty declared for userId.
      model.userId = cursor.getLong(index_userId);
    } else {
      model.userId = 0;
    }
    int index_isCollect = cursor.getColumnIndex("isCollect");
    if(index_isCollect != -1 && !cursor.isNull(index_isCollect)) {
      // A missing or NULL isCollect becomes 0, the same default as download.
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
  }

  public final boolean entityExists(JsNormalEntity model, DatabaseWrapper wrapper) {
    // Builds SELECT COUNT(*) FROM `JsNormalEntity` WHERE id = model.id; any count above zero means
    // the row exists.
    return new Select(Method.count()).from(JsNormalEntity.class).where(primaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(JsNormalEntity model) {
    return primaryConditionClause(model);
  }

  /**
   * The primary key is id alone, so the clause is one equality condition.
   */
  public final ConditionGroup primaryConditionClause(JsNormalEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(JsNormalEntityProperties.id.eq(model.id));
    return clause;
  }

  @Override
  public final JsNormalEntity newInstance() {
    // Each new instance comes from the no-argument constructor of JsNormalEntity, and loadEntity
    // then fills every field.
    return createInstance();
  }

  public final JsNormalEntity createInstance() {
    return new JsNormalEntity();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Looks the name up in JsNormalEntityProperties, which throws IllegalArgumentException for a
    // name it does not know.
    return JsNormalEntityProperties.findProperty(name);
  }
}
