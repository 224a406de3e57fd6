/*
 * Maps TexturePayEntity objects to and from rows of a single 23-column SQLite table through
 * DBFlow's ModelAdapter contract. Writes take two routes: fillContentValues fills ContentValues
 * keyed by column, and bindStatementAt binds values by position into the insert statement's
 * placeholders, in the same column order as getInsertStatementQuery. Reads go through
 * readFromCursor, which finds each column by name. Row identity rests on the id column alone:
 * buildPrimaryCondition matches on it, and existsInDb counts the rows that match. Column keys and
 * lookups come from TexturePayEntityProperties, whose column order the binding positions here must
 * follow.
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

public final class TexturePayEntityAdapter extends ModelAdapter<TexturePayEntity> {

  /**
   * The holder argument is not used; only the database definition is passed up to ModelAdapter.
   */
  public TexturePayEntityAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TexturePayEntity> getModelClass() {
    return TexturePayEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is quoted with backticks, the same way it appears in the insert and create query
    // strings below.
    return "`TexturePayEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TexturePayEntityProperties.getAllColumns();
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, TexturePayEntity model) {
    // Update values and insert values are built by the same method, so both include every column,
    // id among them.
    toContentValues(contentValues, model);
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, TexturePayEntity model) {
    fillContentValues(contentValues, model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, TexturePayEntity model,
      int start) {
    // The start offset is added to each 1-based parameter index, so every index shifts by the same
    // amount; bindStatement passes 0.
    bindStatementAt(statement, model, start);
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, TexturePayEntity model) {
    bindStatement(statement, model);
  }

  @Override
  public boolean exists(TexturePayEntity model, DatabaseWrapper wrapper) {
    return existsInDb(model, wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(TexturePayEntity texturePayEntity) {
    return buildPrimaryCondition(texturePayEntity);
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return TexturePayEntityProperties.getPropertyByName(columnName);
  }

  @Override
  public void loadFromCursor(Cursor cursor, TexturePayEntity model) {
    readFromCursor(cursor, model);
  }

  /**
   * Every column key is written. Null reference fields get an explicit putNull, so the values
   * carry SQL NULL for that column rather than leaving the key out.
   */
  public final void fillContentValues(ContentValues contentValues, TexturePayEntity model) {
    if (model.id != null) {
      contentValues.put(TexturePayEntityProperties.idProperty.getCursorKey(), model.id);
    } else {
      contentValues.putNull(TexturePayEntityProperties.idProperty.getCursorKey());
    }
    if (model.title != null) {
      contentValues.put(TexturePayEntityProperties.titleProperty.getCursorKey(), model.title);
    } else {
      contentValues.putNull(TexturePayEntityProperties.titleProperty.getCursorKey());
    }
    if (model.source != null) {
      contentValues.put(TexturePayEntityProperties.sourceProperty.getCursorKey(), model.source);
    } else {
      contentValues.putNull(TexturePayEntityProperties.sourceProperty.getCursorKey());
    }
    if (model.status != null) {
      contentValues.put(TexturePayEntityProperties.statusProperty.getCursorKey(), model.status);
    } else {
      contentValues.putNull(TexturePayEntityProperties.statusProperty.getCursorKey());
    }
    // download is written with no null check, unlike the text columns around it; its column is
    // INTEGER in the creation query.
    contentValues.put(TexturePayEntityProperties.downloadProperty.getCursorKey(), model.download);
    if (model.modifyTime != null) {
      contentValues.put(TexturePayEntityProperties.modifyTimeProperty.getCursorKey(),
          model.modifyTime);
    } else {
      contentValues.putNull(TexturePayEntityProperties.modifyTimeProperty.getCursorKey());
    }
    if (model.addTime != null) {
      contentValues.put(TexturePayEntityProperties.addTimeProperty.getCursorKey(), model.addTime);
    } else {
      contentValues.putNull(TexturePayEntityProperties.addTimeProperty.getCursorKey());
    }
    if (model.author != null) {
      contentValues.put(TexturePayEntityProperties.authorProperty.getCursorKey(), model.author);
    } else {
      contentValues.putNull(TexturePayEntityProperties.authorProperty.getCursorKey());
    }
    if (model.size != null) {
      contentValues.put(TexturePayEntityProperties.sizeProperty.getCursorKey(), model.size);
    } else {
      contentValues.putNull(TexturePayEntityProperties.sizeProperty.getCursorKey());
    }
    if (model.file != null) {
      contentValues.put(TexturePayEntityProperties.fileProperty.getCursorKey(), model.file);
    } else {
      contentValues.putNull(TexturePayEntityProperties.fileProperty.getCursorKey());
    }
    if (model.icon != null) {
      contentValues.put(TexturePayEntityProperties.iconProperty.getCursorKey(), model.icon);
    } else {
      contentValues.putNull(TexturePayEntityProperties.iconProperty.getCursorKey());
    }
    if (model.description != null) {
      contentValues.put(TexturePayEntityProperties.descriptionProperty.getCursorKey(),
          model.description);
    } else {
      contentValues.putNull(TexturePayEntityProperties.descriptionProperty.getCursorKey());
    }
    if (model.cateTitle != null) {
      contentValues.put(TexturePayEntityProperties.cateTitleProperty.getCursorKey(),
          model.cateTitle);
    } else {
      contentValues.putNull(TexturePayEntityProperties.cateTitleProperty.getCursorKey());
    }
    if (model.cateColor != null) {
      contentValues.put(TexturePayEntityProperties.cateColorProperty.getCursorKey(),
          model.cateColor);
    } else {
      contentValues.putNull(TexturePayEntityProperties.cateColorProperty.getCursorKey());
    }
    if (model.amount != null) {
      contentValues.put(TexturePayEntityProperties.amountProperty.getCursorKey(), model.amount);
    } else {
      contentValues.putNull(TexturePayEntityProperties.amountProperty.getCursorKey());
    }
    if (model.favourite != null) {
      contentValues.put(TexturePayEntityProperties.favouriteProperty.getCursorKey(),
          model.favourite);
    } else {
      contentValues.putNull(TexturePayEntityProperties.favouriteProperty.getCursorKey());
    }
    if (model.gameVersions != null) {
      contentValues.put(TexturePayEntityProperties.gameVersionsProperty.getCursorKey(),
          model.gameVersions);
    } else {
      contentValues.putNull(TexturePayEntityProperties.gameVersionsProperty.getCursorKey());
    }
    // userId and isCollect are also written unguarded, into INTEGER columns.
    contentValues.put(TexturePayEntityProperties.userIdProperty.getCursorKey(), model.userId);
    contentValues.put(TexturePayEntityProperties.isCollectProperty.getCursorKey(),
        model.isCollect);
    if (model.path != null) {
      contentValues.put(TexturePayEntityProperties.pathProperty.getCursorKey(), model.path);
    } else {
      contentValues.putNull(TexturePayEntityProperties.pathProperty.getCursorKey());
    }
    // share, md5 and resolution are reached through getters instead of direct fields; each getter
    // is called twice here, once for the null check and once for the value.
    if (model.getShare() != null) {
      contentValues.put(TexturePayEntityProperties.shareProperty.getCursorKey(), model.getShare());
    } else {
      contentValues.putNull(TexturePayEntityProperties.shareProperty.getCursorKey());
    }
    if (model.getMd5() != null) {
      contentValues.put(TexturePayEntityProperties.md5Property.getCursorKey(), model.getMd5());
    } else {
      contentValues.putNull(TexturePayEntityProperties.md5Property.getCursorKey());
    }
    if (model.getResolution() != null) {
      contentValues.put(TexturePayEntityProperties.resolutionProperty.getCursorKey(),
          model.getResolution());
    } else {
      contentValues.putNull(TexturePayEntityProperties.resolutionProperty.getCursorKey());
    }
  }

  public final void toContentValues(ContentValues contentValues, TexturePayEntity model) {
    fillContentValues(contentValues, model);
  }

  /**
   * Each offset from 1 to 23 must match the column's position in the insert query's column list:
   * id goes to start + 1 and resolution to start + 23. Reordering columns means changing both this
   * method and the query strings.
   */
  public final void bindStatementAt(DatabaseStatement statement, TexturePayEntity model,
      int start) {
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.title != null) {
      statement.bindString(start + 2, model.title);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.source != null) {
      statement.bindString(start + 3, model.source);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.status != null) {
      statement.bindString(start + 4, model.status);
    } else {
      statement.bindNull(start + 4);
    }
    // download is bound with bindLong, one of three numeric columns bound this way without a null
    // branch.
    statement.bindLong(start + 5, model.download);
    if (model.modifyTime != null) {
      statement.bindString(start + 6, model.modifyTime);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.addTime != null) {
      statement.bindString(start + 7, model.addTime);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.author != null) {
      statement.bindString(start + 8, model.author);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.size != null) {
      statement.bindString(start + 9, model.size);
    } else {
      statement.bindNull(start + 9);
    }
    if (model.file != null) {
      statement.bindString(start + 10, model.file);
    } else {
      statement.bindNull(start + 10);
    }
    if (model.icon != null) {
      statement.bindString(start + 11, model.icon);
    } else {
      statement.bindNull(start + 11);
    }
    if (model.description != null) {
      statement.bindString(start + 12, model.description);
    } else {
      statement.bindNull(start + 12);
    }
    if (model.cateTitle != null) {
      statement.bindString(start + 13, model.cateTitle);
    } else {
      statement.bindNull(start + 13);
    }
    if (model.cateColor != null) {
      statement.bindString(start + 14, model.cateColor);
    } else {
      statement.bindNull(start + 14);
    }
    if (model.amount != null) {
      statement.bindString(start + 15, model.amount);
    } else {
      statement.bindNull(start + 15);
    }
    if (model.favourite != null) {
      statement.bindString(start + 16, model.favourite);
    } else {
      statement.bindNull(start + 16);
    }
    if (model.gameVersions != null) {
      statement.bindString(start + 17, model.gameVersions);
    } else {
      statement.bindNull(start + 17);
    }
    // userId and isCollect take positions 18 and 19, matching `userId` and `isCollect` in the
    // insert column list.
    statement.bindLong(start + 18, model.userId);
    statement.bindLong(start + 19, model.isCollect);
    if (model.path != null) {
      statement.bindString(start + 20, model.path);
    } else {
      statement.bindNull(start + 20);
    }
    // The getter-based columns occupy the last three positions, 21 to 23, after path at 20.
    if (model.getShare() != null) {
      statement.bindString(start + 21, model.getShare());
    } else {
      statement.bindNull(start + 21);
    }
    if (model.getMd5() != null) {
      statement.bindString(start + 22, model.getMd5());
    } else {
      statement.bindNull(start + 22);
    }
    if (model.getResolution() != null) {
      statement.bindString(start + 23, model.getResolution());
    } else {
      statement.bindNull(start + 23);
    }
  }

  /**
   * With start 0, the indices 1 to 23 line up one-to-one with the 23 placeholders of the insert
   * query.
   */
  public final void bindStatement(DatabaseStatement statement, TexturePayEntity model) {
    bindStatementAt(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column list and the 23 placeholders must stay in step with bindStatementAt;
    // getCompiledStatementQuery returns the same string.
    return "INSERT INTO `TexturePayEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`,`share`,`md5`,`resolution`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TexturePayEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`,`share`,`md5`,`resolution`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is declared TEXT and is the primary key. IF NOT EXISTS turns the statement into a no-op
    // when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `TexturePayEntity`(`id` TEXT,`title` TEXT,`source` TEXT,`status` TEXT,`download` INTEGER,`modifyTime` TEXT,`addTime` TEXT,`author` TEXT,`size` TEXT,`file` TEXT,`icon` TEXT,`description` TEXT,`cateTitle` TEXT,`cateColor` TEXT,`amount` TEXT,`favourite` TEXT,`gameVersions` TEXT,`userId` INTEGER,`isCollect` INTEGER,`path` TEXT,`share` TEXT,`md5` TEXT,`resolution` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Columns are found by name, not by position, so a cursor with fewer or reordered columns still
   * maps correctly. A column that is absent (index -1) or holds NULL resets the field, to null for
   * text and to 0 for numbers, overwriting whatever the model held before. Example: a cursor with
   * only id and title leaves download at 0 and author null.
   */
  public final void readFromCursor(Cursor cursor, TexturePayEntity model) {
    int index_id = cursor.getColumnIndex("id");
    // The -1 check comes first so isNull is never called with an invalid index.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_source = cursor.getColumnIndex("source");
    if (index_source != -1 && !cursor.isNull(index_source)) {
      model.source = cursor.getString(index_source);
    } else {
      model.source = null;
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.status = cursor.getString(index_status);
    } else {
      model.status = null;
    }
    int index_download = cursor.getColumnIndex("download");
    // download is read with getInt and falls back to 0 when the column is missing or NULL.
    if (index_download != -1 && !cursor.isNull(index_download)) {
      model.download = cursor.getInt(index_download);
    } else {
      model.download = 0;
    }
    int index_modifyTime = cursor.getColumnIndex("modifyTime");
    if (index_modifyTime != -1 && !cursor.isNull(index_modifyTime)) {
      model.modifyTime = cursor.getString(index_modifyTime);
    } else {
      model.modifyTime = null;
    }
    int index_addTime = cursor.getColumnIndex("addTime");
    if (index_addTime != -1 && !cursor.isNull(index_addTime)) {
      model.addTime = cursor.getString(index_addTime);
    } else {
      model.addTime = null;
    }
    int index_author = cursor.getColumnIndex("author");
    if (index_author != -1 && !cursor.isNull(index_author)) {
      model.author = cursor.getString(index_author);
    } else {
      model.author = null;
    }
    int index_size = cursor.getColumnIndex("size");
    if (index_size != -1 && !cursor.isNull(index_size)) {
      model.size = cursor.getString(index_size);
    } else {
      model.size = null;
    }
    int index_file = cursor.getColumnIndex("file");
    if (index_file != -1 && !cursor.isNull(index_file)) {
      model.file = cursor.getString(index_file);
    } else {
      model.file = null;
    }
    int index_icon = cursor.getColumnIndex("icon");
    if (index_icon != -1 && !cursor.isNull(index_icon)) {
      model.icon = cursor.getString(index_icon);
    } else {
      model.icon = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }
    int index_cateTitle = cursor.getColumnIndex("cateTitle");
    if (index_cateTitle != -1 && !cursor.isNull(index_cateTitle)) {
      model.cateTitle = cursor.getString(index_cateTitle);
    } else {
      model.cateTitle = null;
    }
    int index_cateColor = cursor.getColumnIndex("cateColor");
    if (index_cateColor != -1 && !cursor.isNull(index_cateColor)) {
      model.cateColor = cursor.getString(index_cateColor);
    } else {
      model.cateColor = null;
    }
    int index_amount = cursor.getColumnIndex("amount");
    if (index_amount != -1 && !cursor.isNull(index_amount)) {
      model.amount = cursor.getString(index_amount);
    } else {
      model.amount = null;
    }
    int index_favourite = cursor.getColumnIndex("favourite");
    if (index_favourite != -1 && !cursor.isNull(index_favourite)) {
      model.favourite = cursor.getString(index_favourite);
    } else {
      model.favourite = null;
    }
    int index_gameVersions = cursor.getColumnIndex("gameVersions");
    if (index_gameVersions != -1 && !cursor.isNull(index_gameVersions)) {
      model.gameVersions = cursor.getString(index_gameVersions);
    } else {
      model.gameVersions = null;
    }
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      // userId is read with getLong, matching its LongProperty, and falls back to 0.
      model.userId = cursor.getLong(index_userId);
    } else {
      model.userId = 0;
    }
    int index_isCollect = cursor.getColumnIndex("isCollect");
    if (index_isCollect != -1 && !cursor.isNull(index_isCollect)) {
      // isCollect is read with getInt, matching its IntProperty, and falls back to 0.
      model.isCollect = cursor.getInt(index_isCollect);
    } else {
      model.isCollect = 0;
    }
    int index_path = cursor.getColumnIndex("path");
    if (index_path != -1 && !cursor.isNull(index_path)) {
      model.path = cursor.getString(index_path);
    } else {
      model.path = null;
    }
    int index_share = cursor.getColumnIndex("share");
    if (index_share != -1 && !cursor.isNull(index_share)) {
      // share, md5 and resolution are set through setters, mirroring the getters used when
      // writing.
      model.setShare(cursor.getString(index_share));
    } else {
      model.setShare(null);
    }
    int index_md5 = cursor.getColumnIndex("md5");
    if (index_md5 != -1 && !cursor.isNull(index_md5)) {
      model.setMd5(cursor.getString(index_md5));
    } else {
      model.setMd5(null);
    }
    int index_resolution = cursor.getColumnIndex("resolution");
    if (index_resolution != -1 && !cursor.isNull(index_resolution)) {
      model.setResolution(cursor.getString(index_resolution));
    } else {
      model.setResolution(null);
    }
  }

  /**
   * Runs a COUNT query over the table through the given wrapper, filtered by the id condition; any
   * count above zero means the row exists.
   */
  public final boolean existsInDb(TexturePayEntity model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(TexturePayEntity.class).where(buildPrimaryCondition(model))
        .count(wrapper) > 0;
  }

  /**
   * Only id goes into the condition, so any two entities with equal id are treated as the same row
   * whatever their other fields hold.
   */
  public final ConditionGroup buildPrimaryCondition(TexturePayEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(TexturePayEntityProperties.idProperty.eq(model.id));
    return clause;
  }

  @Override
  public final TexturePayEntity newInstance() {
    // Returns a fresh entity built with the no-argument constructor, which readFromCursor can then
    // fill.
    return createEntity();
  }

  public final TexturePayEntity createEntity() {
    TexturePayEntity texturePayEntity = new TexturePayEntity();
    return texturePayEntity;
  }
}
