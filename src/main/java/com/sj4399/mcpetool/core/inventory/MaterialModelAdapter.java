/*
 * Maps MaterialModel to the MaterialModel table for DBFlow. The three static properties name the
 * columns, the bind methods copy id, damage and name into ContentValues or a compiled INSERT,
 * loadFromCursor copies them back, and the primary clause on id plus damage drives exists and the
 * table's composite key. Other model fields are never written or read here.
 */
package com.sj4399.mcpetool.core.inventory;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Maps MaterialModel to the `MaterialModel` table: id, damage and name, keyed by id and damage.
 */
public final class MaterialModelAdapter extends ModelAdapter<MaterialModel> {
  /**
   * These properties name the columns in queries and are the values getProperty returns.
   */
  public static final IntProperty id = new IntProperty(MaterialModel.class, "id");

  public static final IntProperty damage = new IntProperty(MaterialModel.class, "damage");

  public static final Property<String> name = new Property<String>(MaterialModel.class, "name");

  public MaterialModelAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MaterialModel> getModelClass() {
    return MaterialModel.class;
  }

  @Override
  public final String getTableName() {
    return "`MaterialModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id, damage, name};
  }

  /**
   * A null name is stored as SQL NULL rather than skipped, so every insert sets all three columns.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, MaterialModel model) {
    values.put(id.getCursorKey(), model.id);
    values.put(damage.getCursorKey(), model.damage);
    if (model.name != null) {
      values.put(name.getCursorKey(), model.name);
    } else {
      values.putNull(name.getCursorKey());
    }
  }

  /**
   * Updates bind the same three values as inserts.
   */
  @Override
  public final void bindToContentValues(ContentValues values, MaterialModel model) {
    bindToInsertValues(values, model);
  }

  /**
   * Placeholders are numbered from 1 plus start, so with start 0 id goes to ?1, damage to ?2 and
   * name to ?3, matching the column order of the INSERT text.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MaterialModel model, int start) {
    statement.bindLong(1 + start, model.id);
    statement.bindLong(2 + start, model.damage);
    if (model.name != null) {
      statement.bindString(3 + start, model.name);
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MaterialModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The insert text and the compiled statement are the same three-column INSERT, so both bind
    // paths use the same placeholder order.
    return "INSERT INTO `MaterialModel`(`id`,`damage`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MaterialModel`(`id`,`damage`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows one row per id and damage pair; the same id with damages 0 and 1
    // gives two rows.
    return "CREATE TABLE IF NOT EXISTS `MaterialModel`(`id` INTEGER,`damage` INTEGER,`name` TEXT, PRIMARY KEY(`id`,`damage`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MaterialModel model) {
    int indexId = cursor.getColumnIndex("id");
    // A missing or NULL column leaves 0, so a query that selects only name yields id 0 and damage
    // 0.
    model.id = indexId != -1 && !cursor.isNull(indexId) ? cursor.getInt(indexId) : 0;
    int indexDamage = cursor.getColumnIndex("damage");
    model.damage = indexDamage != -1 && !cursor.isNull(indexDamage) ? cursor.getInt(indexDamage) : 0;
    int indexName = cursor.getColumnIndex("name");
    // name falls back to null under the same rule.
    model.name = indexName != -1 && !cursor.isNull(indexName) ? cursor.getString(indexName) : null;
  }

  @Override
  public final boolean exists(MaterialModel model, DatabaseWrapper wrapper) {
    // Counts rows matching id and damage; any count above zero means the row already exists.
    return new Select(Method.count()).from(MaterialModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MaterialModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.id));
    clause.and(damage.eq(model.damage));
    return clause;
  }

  @Override
  public final MaterialModel newInstance() {
    return new MaterialModel();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Names are quoted before matching, so both "id" and "`id`" return the id property.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`damage`":
        return damage;
      case "`name`":
        return name;
      default:
        // Any other name throws, since this table has only these three columns.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
