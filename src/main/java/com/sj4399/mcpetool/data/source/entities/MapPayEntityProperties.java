/*
 * Declares one typed DBFlow property per column of the `MapPayEntity` table and resolves column
 * names back to those properties. The adapter uses these properties' cursor keys for
 * ContentValues, their eq conditions for the primary-key clause, and getAllProperties for its full
 * column list. Name lookup goes through getPropertyByName, which is shared by the adapter's
 * getProperty and by propertyConverter for content-provider use.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MapPayEntityProperties {
  /**
   * Wraps getPropertyByName so a BaseContentProvider can translate incoming names; an unknown name
   * therefore throws rather than returning null.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getPropertyByName(propertyName);
    }
  };

  /**
   * String columns use the generic Property<String>; download and isCollect use IntProperty and
   * userId uses LongProperty, matching the adapter's getInt and getLong reads.
   */
  public static final Property<String> idProperty = new Property<>(MapPayEntity.class, "id");

  public static final Property<String> titleProperty = new Property<>(MapPayEntity.class, "title");

  public static final Property<String> sourceProperty = new Property<>(MapPayEntity.class, "source");

  public static final Property<String> statusProperty = new Property<>(MapPayEntity.class, "status");

  public static final IntProperty downloadProperty = new IntProperty(MapPayEntity.class, "download");

  public static final Property<String> modifyTimeProperty = new Property<>(MapPayEntity.class, "modifyTime");

  public static final Property<String> addTimeProperty = new Property<>(MapPayEntity.class, "addTime");

  public static final Property<String> authorProperty = new Property<>(MapPayEntity.class, "author");

  public static final Property<String> sizeProperty = new Property<>(MapPayEntity.class, "size");

  public static final Property<String> fileProperty = new Property<>(MapPayEntity.class, "file");

  public static final Property<String> iconProperty = new Property<>(MapPayEntity.class, "icon");

  public static final Property<String> descriptionProperty = new Property<>(MapPayEntity.class, "description");

  public static final Property<String> cateTitleProperty = new Property<>(MapPayEntity.class, "cateTitle");

  public static final Property<String> cateColorProperty = new Property<>(MapPayEntity.class, "cateColor");

  public static final Property<String> amountProperty = new Property<>(MapPayEntity.class, "amount");

  public static final Property<String> favouriteProperty = new Property<>(MapPayEntity.class, "favourite");

  public static final Property<String> gameVersionsProperty = new Property<>(MapPayEntity.class, "gameVersions");

  public static final LongProperty userIdProperty = new LongProperty(MapPayEntity.class, "userId");

  public static final IntProperty isCollectProperty = new IntProperty(MapPayEntity.class, "isCollect");

  public static final Property<String> pathProperty = new Property<>(MapPayEntity.class, "path");

  /**
   * Builds a fresh array on each call, in the same order as the INSERT column list, so a caller
   * that changes the array does not affect others.
   */
  public static final IProperty[] getAllProperties() {
    return new IProperty[]{idProperty,titleProperty,sourceProperty,statusProperty,downloadProperty,modifyTimeProperty,addTimeProperty,authorProperty,sizeProperty,fileProperty,iconProperty,descriptionProperty,cateTitleProperty,cateColorProperty,amountProperty,favouriteProperty,gameVersionsProperty,userIdProperty,isCollectProperty,pathProperty};
  }

  /**
   * Normalizes the name with quoteIfNeeded before matching, so unquoted and backtick-quoted forms
   * both work: "title" becomes "`title`" and returns titleProperty, while "`title`" matches as it
   * is. Matching is case-sensitive, so "Title" falls through to the exception.
   */
  public static BaseProperty getPropertyByName(String name) {
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch(columnName) {
      case "`id`":  {
        return idProperty; 
      }
      case "`title`":  {
        return titleProperty; 
      }
      case "`source`":  {
        return sourceProperty; 
      }
      case "`status`":  {
        return statusProperty; 
      }
      case "`download`":  {
        return downloadProperty; 
      }
      case "`modifyTime`":  {
        return modifyTimeProperty; 
      }
      case "`addTime`":  {
        return addTimeProperty; 
      }
      case "`author`":  {
        return authorProperty; 
      }
      case "`size`":  {
        return sizeProperty; 
      }
      case "`file`":  {
        return fileProperty; 
      }
      case "`icon`":  {
        return iconProperty; 
      }
      case "`description`":  {
        return descriptionProperty; 
      }
      case "`cateTitle`":  {
        return cateTitleProperty; 
      }
      case "`cateColor`":  {
        return cateColorProperty; 
      }
      case "`amount`":  {
        return amountProperty; 
      }
      case "`favourite`":  {
        return favouriteProperty; 
      }
      case "`gameVersions`":  {
        return gameVersionsProperty; 
      }
      case "`userId`":  {
        return userIdProperty; 
      }
      case "`isCollect`":  {
        return isCollectProperty; 
      }
      case "`path`":  {
        return pathProperty; 
      }
      // Any other name, including a column of a different table, ends here with
      // IllegalArgumentException.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
