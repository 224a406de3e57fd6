/*
 * Holds one typed DBFlow property for each column of the TextureEntity table, plus two lookups
 * over them: getAllColumns returns every property in table order, and findProperty maps a column
 * name to its property. download and isCollect are IntProperty, userId is LongProperty and the
 * rest are String properties, matching the INTEGER and TEXT column types. The adapter reads these
 * properties for its ContentValues keys, its primary-key clause and its name lookups, and
 * propertyConverter exposes findProperty to BaseContentProvider.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TextureEntityColumns {
  /**
   * idColumn is the primary key, and TextureEntityAdapter.getPrimaryConditionClause builds its
   * equality condition from it.
   */
  public static final Property<String> idColumn = new Property<>(TextureEntity.class, "id");

  public static final Property<String> titleColumn = new Property<>(TextureEntity.class, "title");

  public static final Property<String> sourceColumn = new Property<>(TextureEntity.class, "source");

  public static final Property<String> statusColumn = new Property<>(TextureEntity.class, "status");

  public static final IntProperty downloadColumn = new IntProperty(TextureEntity.class, "download");

  public static final Property<String> modifyTimeColumn = new Property<>(TextureEntity.class, "modifyTime");

  public static final Property<String> addTimeColumn = new Property<>(TextureEntity.class, "addTime");

  public static final Property<String> authorColumn = new Property<>(TextureEntity.class, "author");

  public static final Property<String> sizeColumn = new Property<>(TextureEntity.class, "size");

  public static final Property<String> fileColumn = new Property<>(TextureEntity.class, "file");

  public static final Property<String> iconColumn = new Property<>(TextureEntity.class, "icon");

  public static final Property<String> descriptionColumn = new Property<>(TextureEntity.class, "description");

  public static final Property<String> cateTitleColumn = new Property<>(TextureEntity.class, "cateTitle");

  public static final Property<String> cateColorColumn = new Property<>(TextureEntity.class, "cateColor");

  public static final Property<String> amountColumn = new Property<>(TextureEntity.class, "amount");

  public static final Property<String> favouriteColumn = new Property<>(TextureEntity.class, "favourite");

  public static final Property<String> gameVersionsColumn = new Property<>(TextureEntity.class, "gameVersions");

  public static final LongProperty userIdColumn = new LongProperty(TextureEntity.class, "userId");

  public static final IntProperty isCollectColumn = new IntProperty(TextureEntity.class, "isCollect");

  public static final Property<String> pathColumn = new Property<>(TextureEntity.class, "path");

  public static final Property<String> shareColumn = new Property<>(TextureEntity.class, "share");

  public static final Property<String> md5Column = new Property<>(TextureEntity.class, "md5");

  public static final Property<String> resolutionColumn = new Property<>(TextureEntity.class, "resolution");

  /**
   * A new array is built on each call, so a caller that changes the returned array does not affect
   * other callers. Its order is the same as the insert query's column order.
   */
  public static final IProperty[] getAllColumns() {
    return new IProperty[] {idColumn,titleColumn,sourceColumn,statusColumn,downloadColumn,modifyTimeColumn,addTimeColumn,authorColumn,sizeColumn,fileColumn,iconColumn,descriptionColumn,cateTitleColumn,cateColorColumn,amountColumn,favouriteColumn,gameVersionsColumn,userIdColumn,isCollectColumn,pathColumn,shareColumn,md5Column,resolutionColumn};
  }

  /**
   * The name first goes through QueryBuilder.quoteIfNeeded, so both "title" and "`title`" reach
   * the "`title`" case. The string switch is case-sensitive, so "Title" matches nothing and
   * reaches the default branch.
   */
  public static BaseProperty findProperty(String columnName) {
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`" : {
        return idColumn;
      }
      case "`title`" : {
        return titleColumn;
      }
      case "`source`" : {
        return sourceColumn;
      }
      case "`status`" : {
        return statusColumn;
      }
      case "`download`" : {
        return downloadColumn;
      }
      case "`modifyTime`" : {
        return modifyTimeColumn;
      }
      case "`addTime`" : {
        return addTimeColumn;
      }
      case "`author`" : {
        return authorColumn;
      }
      case "`size`" : {
        return sizeColumn;
      }
      case "`file`" : {
        return fileColumn;
      }
      case "`icon`" : {
        return iconColumn;
      }
      case "`description`" : {
        return descriptionColumn;
      }
      case "`cateTitle`" : {
        return cateTitleColumn;
      }
      case "`cateColor`" : {
        return cateColorColumn;
      }
      case "`amount`" : {
        return amountColumn;
      }
      case "`favourite`" : {
        return favouriteColumn;
      }
      case "`gameVersions`" : {
        return gameVersionsColumn;
      }
      case "`userId`" : {
        return userIdColumn;
      }
      case "`isCollect`" : {
        return isCollectColumn;
      }
      case "`path`" : {
        return pathColumn;
      }
      case "`share`" : {
        return shareColumn;
      }
      case "`md5`" : {
        return md5Column;
      }
      case "`resolution`" : {
        return resolutionColumn;
      }
      // An unknown name throws instead of returning null, so a name from another table fails at
      // once rather than producing a null property later.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * The converter resolves names with findProperty, so a content-provider request naming a column
   * this table lacks gets the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String property) {
          return findProperty(property);
    }
  };
}
