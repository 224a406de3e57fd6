/*
 * Maps TextureEntity objects to and from rows of the `TextureEntity` SQLite table for DBFlow's
 * ModelAdapter. Writes take one of two paths: fillContentValues builds ContentValues keyed by
 * column name, and bindStatementAt fills the 23 positional placeholders of the insert query. Reads
 * go through readCursor, and existence checks count the rows whose id matches. The insert query,
 * the creation query, both binding methods and TextureEntityColumns.getAllColumns all list the
 * same 23 columns in the same order, so adding, removing or moving a column means changing every
 * one of them together.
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

public final class TextureEntityAdapter extends ModelAdapter<TextureEntity> {
  public TextureEntityAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TextureEntity> getModelClass() {
    return TextureEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, the same quoting the insert and creation
    // queries use, so it can be placed into SQL text as it is.
    return "`TextureEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TextureEntityColumns.getAllColumns();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to TextureEntityColumns.findProperty, which throws IllegalArgumentException for
    // any name that is not one of this table's 23 columns, rather than returning null.
    return TextureEntityColumns.findProperty(columnName);
  }

  @Override
  public final void bindToContentValues(ContentValues values, TextureEntity model) {
        // Both this ContentValues path and bindToInsertValues end in fillContentValues, so update
        // values and insert values always carry the same 23 keys, including id.
        writeContentValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TextureEntity model) {
    fillContentValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TextureEntity model, int start) {
        // The start offset lets a caller that has already used some placeholders bind this model
        // after them; with start 0 the values go to placeholders 1 through 23.
        bindStatementAt(statement, model, start);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TextureEntity model) {
        bindStatement(statement, model);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The placeholder order here must match the indexes bindStatementAt uses: id is 1, download 5,
    // userId 18, isCollect 19 and resolution 23. A mismatch would silently store values in the
    // wrong columns.
    return "INSERT INTO `TextureEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`,`share`,`md5`,`resolution`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, so the compiled statement and the plain insert bind the same
    // positions.
    return "INSERT INTO `TextureEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`,`share`,`md5`,`resolution`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is a TEXT primary key; download, userId and isCollect are INTEGER and every other column
    // is TEXT, which matches the bindLong and bindString calls below. IF NOT EXISTS lets this run
    // again on an existing database without failing.
    return "CREATE TABLE IF NOT EXISTS `TextureEntity`(`id` TEXT,`title` TEXT,`source` TEXT,`status` TEXT,`download` INTEGER,`modifyTime` TEXT,`addTime` TEXT,`author` TEXT,`size` TEXT,`file` TEXT,`icon` TEXT,`description` TEXT,`cateTitle` TEXT,`cateColor` TEXT,`amount` TEXT,`favourite` TEXT,`gameVersions` TEXT,`userId` INTEGER,`isCollect` INTEGER,`path` TEXT,`share` TEXT,`md5` TEXT,`resolution` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TextureEntity model) {
    readCursor(cursor, model);
  }

  @Override
  public final boolean exists(TextureEntity model, DatabaseWrapper wrapper) {
    // Runs a count query on the primary key through entityExists, so the check costs one database
    // round trip.
    return entityExists(model, wrapper);
  }

  @Override
  public final TextureEntity newInstance() {
        // The blank instance is what loadFromCursor fills, and readCursor overwrites every field
        // it maps.
        return createInstance();
  }

  /**
   * Each String field is written either as its value or as an explicit SQL NULL under its column
   * key, so on an update a null field clears the stored value instead of being left out and
   * keeping the old one. Primitive fields have no null case and are always written.
   */
  public final void fillContentValues(ContentValues contentValues, TextureEntity model) {

    if (model.id != null) {
      contentValues.put(TextureEntityColumns.idColumn.getCursorKey(), model.id);
    } else {
      contentValues.putNull(TextureEntityColumns.idColumn.getCursorKey());
    }

    if (model.title != null) {
      contentValues.put(TextureEntityColumns.titleColumn.getCursorKey(), model.title);
    } else {
      contentValues.putNull(TextureEntityColumns.titleColumn.getCursorKey());
    }

    if (model.source != null) {
      contentValues.put(TextureEntityColumns.sourceColumn.getCursorKey(), model.source);
    } else {
      contentValues.putNull(TextureEntityColumns.sourceColumn.getCursorKey());
    }

    if (model.status != null) {
      contentValues.put(TextureEntityColumns.statusColumn.getCursorKey(), model.status);
    } else {
      contentValues.putNull(TextureEntityColumns.statusColumn.getCursorKey());
    }

    // download is an int field, so a value of 0 is written as 0; there is no way to store NULL for
    // it from here.
    contentValues.put(TextureEntityColumns.downloadColumn.getCursorKey(), model.download);

    if (model.modifyTime != null) {
      contentValues.put(TextureEntityColumns.modifyTimeColumn.getCursorKey(), model.modifyTime);
    } else {
      contentValues.putNull(TextureEntityColumns.modifyTimeColumn.getCursorKey());
    }

    if (model.addTime != null) {
      contentValues.put(TextureEntityColumns.addTimeColumn.getCursorKey(), model.addTime);
    } else {
      contentValues.putNull(TextureEntityColumns.addTimeColumn.getCursorKey());
    }

    if (model.author != null) {
      contentValues.put(TextureEntityColumns.authorColumn.getCursorKey(), model.author);
    } else {
      contentValues.putNull(TextureEntityColumns.authorColumn.getCursorKey());
    }

    if (model.size != null) {
      contentValues.put(TextureEntityColumns.sizeColumn.getCursorKey(), model.size);
    } else {
      contentValues.putNull(TextureEntityColumns.sizeColumn.getCursorKey());
    }

    if (model.file != null) {
      contentValues.put(TextureEntityColumns.fileColumn.getCursorKey(), model.file);
    } else {
      contentValues.putNull(TextureEntityColumns.fileColumn.getCursorKey());
    }

    if (model.icon != null) {
      contentValues.put(TextureEntityColumns.iconColumn.getCursorKey(), model.icon);
    } else {
      contentValues.putNull(TextureEntityColumns.iconColumn.getCursorKey());
    }

    if (model.description != null) {
      contentValues.put(TextureEntityColumns.descriptionColumn.getCursorKey(), model.description);
    } else {
      contentValues.putNull(TextureEntityColumns.descriptionColumn.getCursorKey());
    }

    if (model.cateTitle != null) {
      contentValues.put(TextureEntityColumns.cateTitleColumn.getCursorKey(), model.cateTitle);
    } else {
      contentValues.putNull(TextureEntityColumns.cateTitleColumn.getCursorKey());
    }

    if (model.cateColor != null) {
      contentValues.put(TextureEntityColumns.cateColorColumn.getCursorKey(), model.cateColor);
    } else {
      contentValues.putNull(TextureEntityColumns.cateColorColumn.getCursorKey());
    }

    if (model.amount != null) {
      contentValues.put(TextureEntityColumns.amountColumn.getCursorKey(), model.amount);
    } else {
      contentValues.putNull(TextureEntityColumns.amountColumn.getCursorKey());
    }

    if (model.favourite != null) {
      contentValues.put(TextureEntityColumns.favouriteColumn.getCursorKey(), model.favourite);
    } else {
      contentValues.putNull(TextureEntityColumns.favouriteColumn.getCursorKey());
    }

    if (model.gameVersions != null) {
      contentValues.put(TextureEntityColumns.gameVersionsColumn.getCursorKey(), model.gameVersions);
    } else {
      contentValues.putNull(TextureEntityColumns.gameVersionsColumn.getCursorKey());
    }

    // userId and isCollect are also primitives and are always put, so a model whose fields were
    // never set writes 0 for both.
    contentValues.put(TextureEntityColumns.userIdColumn.getCursorKey(), model.userId);

    contentValues.put(TextureEntityColumns.isCollectColumn.getCursorKey(), model.isCollect);

    if (model.path != null) {
      contentValues.put(TextureEntityColumns.pathColumn.getCursorKey(), model.path);
    } else {
      contentValues.putNull(TextureEntityColumns.pathColumn.getCursorKey());
    }

    // share, md5 and resolution go through their getters rather than direct field access, and each
    // getter is called twice, once for the null test and once for the value.
    if (model.getShare() != null) {
      contentValues.put(TextureEntityColumns.shareColumn.getCursorKey(), model.getShare());
    } else {
      contentValues.putNull(TextureEntityColumns.shareColumn.getCursorKey());
    }

    if (model.getMd5() != null) {
      contentValues.put(TextureEntityColumns.md5Column.getCursorKey(), model.getMd5());
    } else {
      contentValues.putNull(TextureEntityColumns.md5Column.getCursorKey());
    }

    if (model.getResolution() != null) {
      contentValues.put(TextureEntityColumns.resolutionColumn.getCursorKey(), model.getResolution());
    } else {
      contentValues.putNull(TextureEntityColumns.resolutionColumn.getCursorKey());
    }
  }

  public final void writeContentValues(ContentValues contentValues, TextureEntity model) {
        fillContentValues(contentValues, model);
  }

  /**
   * Each value goes to its fixed column position plus start; for example title is position 2, so
   * with start 0 it binds to placeholder 2 and with start 3 to placeholder 5. Null String fields
   * are bound as NULL explicitly, so every one of the 23 placeholders is set on each call.
   */
  public final void bindStatementAt(DatabaseStatement databaseStatement, TextureEntity model, int start) {
    if (model.id != null) {
      databaseStatement.bindString(1 + start, model.id);
    } else {
      databaseStatement.bindNull(1 + start);
    }

    if (model.title != null) {
      databaseStatement.bindString(2 + start, model.title);
    } else {
      databaseStatement.bindNull(2 + start);
    }

    if (model.source != null) {
      databaseStatement.bindString(3 + start, model.source);
    } else {
      databaseStatement.bindNull(3 + start);
    }

    if (model.status != null) {
      databaseStatement.bindString(4 + start, model.status);
    } else {
      databaseStatement.bindNull(4 + start);
    }

    // The int field download is widened to long for bindLong, which matches its INTEGER column.
    databaseStatement.bindLong(5 + start, model.download);

    if (model.modifyTime != null) {
      databaseStatement.bindString(6 + start, model.modifyTime);
    } else {
      databaseStatement.bindNull(6 + start);
    }

    if (model.addTime != null) {
      databaseStatement.bindString(7 + start, model.addTime);
    } else {
      databaseStatement.bindNull(7 + start);
    }

    if (model.author != null) {
      databaseStatement.bindString(8 + start, model.author);
    } else {
      databaseStatement.bindNull(8 + start);
    }

    if (model.size != null) {
      databaseStatement.bindString(9 + start, model.size);
    } else {
      databaseStatement.bindNull(9 + start);
    }

    if (model.file != null) {
      databaseStatement.bindString(10 + start, model.file);
    } else {
      databaseStatement.bindNull(10 + start);
    }

    if (model.icon != null) {
      databaseStatement.bindString(11 + start, model.icon);
    } else {
      databaseStatement.bindNull(11 + start);
    }

    if (model.description != null) {
      databaseStatement.bindString(12 + start, model.description);
    } else {
      databaseStatement.bindNull(12 + start);
    }

    if (model.cateTitle != null) {
      databaseStatement.bindString(13 + start, model.cateTitle);
    } else {
      databaseStatement.bindNull(13 + start);
    }

    if (model.cateColor != null) {
      databaseStatement.bindString(14 + start, model.cateColor);
    } else {
      databaseStatement.bindNull(14 + start);
    }

    if (model.amount != null) {
      databaseStatement.bindString(15 + start, model.amount);
    } else {
      databaseStatement.bindNull(15 + start);
    }

    if (model.favourite != null) {
      databaseStatement.bindString(16 + start, model.favourite);
    } else {
      databaseStatement.bindNull(16 + start);
    }

    if (model.gameVersions != null) {
      databaseStatement.bindString(17 + start, model.gameVersions);
    } else {
      databaseStatement.bindNull(17 + start);
    }

    // userId is a long field and binds without conversion.
    databaseStatement.bindLong(18 + start, model.userId);

    // isCollect is bound as a long here but read back with getInt in readCursor, so values outside
    // the int range would not survive a round trip.
    databaseStatement.bindLong(19 + start, model.isCollect);

    if (model.path != null) {
      databaseStatement.bindString(20 + start, model.path);
    } else {
      databaseStatement.bindNull(20 + start);
    }

    if (model.getShare() != null) {
      databaseStatement.bindString(21 + start, model.getShare());
    } else {
      databaseStatement.bindNull(21 + start);
    }

    if (model.getMd5() != null) {
      databaseStatement.bindString(22 + start, model.getMd5());
    } else {
      databaseStatement.bindNull(22 + start);
    }

    if (model.getResolution() != null) {
      databaseStatement.bindString(23 + start, model.getResolution());
    } else {
      databaseStatement.bindNull(23 + start);
    }
  }

  public final void bindStatement(DatabaseStatement statement, TextureEntity model) {
        // Offset 0 makes placeholder numbers start at 1, lining up with the 23 question marks of
        // the insert query.
        bindStatementAt(statement, model, 0);
  }

  /**
   * Columns are looked up by name rather than by position, so a cursor whose projection has
   * reordered or fewer columns still reads correctly. A column missing from the cursor (index -1)
   * or holding SQL NULL resets the field to null or 0, so every field of the model is overwritten,
   * even those the cursor does not contain.
   */
  public final void readCursor(Cursor cursor, TextureEntity model) {

    int index_id = cursor.getColumnIndex("id");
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
      // A NULL or absent download becomes 0, which cannot be told apart from a stored 0 after
      // loading.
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
      // userId is read with getLong to match its LongProperty column and long field.
      model.userId = cursor.getLong(index_userId);
    } else {
      model.userId = 0;
    }

    int index_isCollect = cursor.getColumnIndex("isCollect");
    if(index_isCollect != -1 && !cursor.isNull(index_isCollect)) {
      // isCollect uses getInt, the same as download, and a NULL or absent value becomes 0.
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

    int index_share = cursor.getColumnIndex("share");
    if(index_share != -1 && !cursor.isNull(index_share)) {
      // share, md5 and resolution are set through setters, mirroring the getters used when writing
      // them.
      model.setShare(cursor.getString(index_share));
    } else {
      model.setShare(null);
    }

    int index_md5 = cursor.getColumnIndex("md5");
    if(index_md5 != -1 && !cursor.isNull(index_md5)) {
      model.setMd5(cursor.getString(index_md5));
    } else {
      model.setMd5(null);
    }

    int index_resolution = cursor.getColumnIndex("resolution");
    if(index_resolution != -1 && !cursor.isNull(index_resolution)) {
      model.setResolution(cursor.getString(index_resolution));
    } else {
      model.setResolution(null);
    }
  }

  /**
   * Builds SELECT COUNT(*) FROM TextureEntity WHERE id equals model.id and returns true when the
   * count is above zero. Because id is the primary key, a given non-null id matches at most one
   * row, so the count is 0 or 1.
   */
  public final boolean entityExists(TextureEntity model, DatabaseWrapper wrapper) {
    return  new Select(Method.count()).from(TextureEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(TextureEntity model) {
    // The clause holds only the id condition, so two models with the same id but different other
    // fields are treated as the same row by entityExists.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(TextureEntityColumns.idColumn.eq(model.id));
    return clause;
  }

  public final TextureEntity createInstance() {
        // The no-argument constructor is the only way this adapter creates models; readCursor
        // fills them afterwards.
        return new TextureEntity();
  }
}
