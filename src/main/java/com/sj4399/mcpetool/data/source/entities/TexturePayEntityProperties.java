/*
 * Holds one typed property object per column of the TexturePayEntity table, which the adapter uses
 * for ContentValues keys, the id condition and lookups by column name. getAllColumns returns them
 * in the same order as the adapter's insert column list and binding positions. getPropertyByName
 * turns a column name, quoted or not, into its property and throws for names outside this table.
 * propertyConverter offers that same lookup through DBFlow's content-provider converter interface.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TexturePayEntityProperties {

  /**
   * Delegates to getPropertyByName, so an unknown name throws IllegalArgumentException rather than
   * returning null.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getPropertyByName(name);
    }
  };

  /**
   * id is the primary key column, and the adapter's existence check compares only against it.
   */
  public static final Property<String> idProperty = new Property<String>(TexturePayEntity.class, "id");

  public static final Property<String> titleProperty = new Property<String>(TexturePayEntity.class, "title");

  public static final Property<String> sourceProperty = new Property<String>(TexturePayEntity.class, "source");

  public static final Property<String> statusProperty = new Property<String>(TexturePayEntity.class, "status");

  /**
   * download and isCollect are IntProperty and userId is LongProperty, matching the three INTEGER
   * columns; every other property is Property<String>, matching the TEXT columns.
   */
  public static final IntProperty downloadProperty = new IntProperty(TexturePayEntity.class, "download");

  public static final Property<String> modifyTimeProperty = new Property<String>(TexturePayEntity.class, "modifyTime");

  public static final Property<String> addTimeProperty = new Property<String>(TexturePayEntity.class, "addTime");

  public static final Property<String> authorProperty = new Property<String>(TexturePayEntity.class, "author");

  public static final Property<String> sizeProperty = new Property<String>(TexturePayEntity.class, "size");

  public static final Property<String> fileProperty = new Property<String>(TexturePayEntity.class, "file");

  public static final Property<String> iconProperty = new Property<String>(TexturePayEntity.class, "icon");

  public static final Property<String> descriptionProperty = new Property<String>(TexturePayEntity.class, "description");

  public static final Property<String> cateTitleProperty = new Property<String>(TexturePayEntity.class, "cateTitle");

  public static final Property<String> cateColorProperty = new Property<String>(TexturePayEntity.class, "cateColor");

  public static final Property<String> amountProperty = new Property<String>(TexturePayEntity.class, "amount");

  public static final Property<String> favouriteProperty = new Property<String>(TexturePayEntity.class, "favourite");

  public static final Property<String> gameVersionsProperty = new Property<String>(TexturePayEntity.class, "gameVersions");

  public static final LongProperty userIdProperty = new LongProperty(TexturePayEntity.class, "userId");

  public static final IntProperty isCollectProperty = new IntProperty(TexturePayEntity.class, "isCollect");

  public static final Property<String> pathProperty = new Property<String>(TexturePayEntity.class, "path");

  public static final Property<String> shareProperty = new Property<String>(TexturePayEntity.class, "share");

  public static final Property<String> md5Property = new Property<String>(TexturePayEntity.class, "md5");

  public static final Property<String> resolutionProperty = new Property<String>(TexturePayEntity.class, "resolution");

  /**
   * A new array is built on each call, so a caller changing its copy does not affect later calls.
   * The order, id first and resolution last, matches binding positions 1 to 23 in the adapter.
   */
  public static final IProperty[] getAllColumns() {
    return new IProperty[]{idProperty, titleProperty, sourceProperty, statusProperty, downloadProperty, modifyTimeProperty, addTimeProperty, authorProperty, sizeProperty, fileProperty, iconProperty, descriptionProperty, cateTitleProperty, cateColorProperty, amountProperty, favouriteProperty, gameVersionsProperty, userIdProperty, isCollectProperty, pathProperty, shareProperty, md5Property, resolutionProperty};
  }

  /**
   * quoteIfNeeded wraps an unquoted name in backticks, so both "id" and "`id`" reach the "`id`"
   * case. String switch matching is case-sensitive, so "ID" falls through to the default.
   */
  public static BaseProperty getPropertyByName(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return idProperty;
      case "`title`":
        return titleProperty;
      case "`source`":
        return sourceProperty;
      case "`status`":
        return statusProperty;
      case "`download`":
        return downloadProperty;
      case "`modifyTime`":
        return modifyTimeProperty;
      case "`addTime`":
        return addTimeProperty;
      case "`author`":
        return authorProperty;
      case "`size`":
        return sizeProperty;
      case "`file`":
        return fileProperty;
      case "`icon`":
        return iconProperty;
      case "`description`":
        return descriptionProperty;
      case "`cateTitle`":
        return cateTitleProperty;
      case "`cateColor`":
        return cateColorProperty;
      case "`amount`":
        return amountProperty;
      case "`favourite`":
        return favouriteProperty;
      case "`gameVersions`":
        return gameVersionsProperty;
      case "`userId`":
        return userIdProperty;
      case "`isCollect`":
        return isCollectProperty;
      case "`path`":
        return pathProperty;
      case "`share`":
        return shareProperty;
      case "`md5`":
        return md5Property;
      case "`resolution`":
        return resolutionProperty;
      default:
        // Reached for any name that is not one of the 23 columns, including a correct name with
        // different letter case.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
