/*
 * Holds one typed property object for each of the twenty `MapEntity` columns, for use in query
 * building and by MapEntityAdapter. allProperties gives them in table column order, and
 * propertyForName resolves a column name, quoted or not, to its property. propertyConverter
 * exposes that same lookup through DBFlow's content provider interface.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MapEntityProperties {
  /**
   * The converter only forwards to propertyForName, so it accepts and rejects exactly the same
   * names.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return propertyForName(name);
    }
  };

  /**
   * Each property's name equals the cursor key that MapEntityAdapter uses for both ContentValues
   * and cursor lookup. download and isCollect use IntProperty, userId uses LongProperty, and every
   * other property is typed String.
   */
  public static final Property<String> idProperty = new Property<String>(MapEntity.class, "id");

  public static final Property<String> titleProperty = new Property<String>(MapEntity.class, "title");

  public static final Property<String> sourceProperty = new Property<String>(MapEntity.class, "source");

  public static final Property<String> statusProperty = new Property<String>(MapEntity.class, "status");

  public static final IntProperty downloadProperty = new IntProperty(MapEntity.class, "download");

  public static final Property<String> modifyTimeProperty = new Property<String>(MapEntity.class, "modifyTime");

  public static final Property<String> addTimeProperty = new Property<String>(MapEntity.class, "addTime");

  public static final Property<String> authorProperty = new Property<String>(MapEntity.class, "author");

  public static final Property<String> sizeProperty = new Property<String>(MapEntity.class, "size");

  public static final Property<String> fileProperty = new Property<String>(MapEntity.class, "file");

  public static final Property<String> iconProperty = new Property<String>(MapEntity.class, "icon");

  public static final Property<String> descriptionProperty = new Property<String>(MapEntity.class, "description");

  public static final Property<String> cateTitleProperty = new Property<String>(MapEntity.class, "cateTitle");

  public static final Property<String> cateColorProperty = new Property<String>(MapEntity.class, "cateColor");

  public static final Property<String> amountProperty = new Property<String>(MapEntity.class, "amount");

  public static final Property<String> favouriteProperty = new Property<String>(MapEntity.class, "favourite");

  public static final Property<String> gameVersionsProperty = new Property<String>(MapEntity.class, "gameVersions");

  public static final LongProperty userIdProperty = new LongProperty(MapEntity.class, "userId");

  public static final IntProperty isCollectProperty = new IntProperty(MapEntity.class, "isCollect");

  public static final Property<String> pathProperty = new Property<String>(MapEntity.class, "path");

  public static final IProperty[] allProperties() {
    // The array holds twenty entries, and their order matches the column list in the INSERT query
    // and the bind positions 1 to 20, each shifted by one. For example, ret[4] is download, bound
    // at position 5.
    IProperty[] ret = new IProperty[20];
    ret[0] = idProperty;
    ret[1] = titleProperty;
    ret[2] = sourceProperty;
    ret[3] = statusProperty;
    ret[4] = downloadProperty;
    ret[5] = modifyTimeProperty;
    ret[6] = addTimeProperty;
    ret[7] = authorProperty;
    ret[8] = sizeProperty;
    ret[9] = fileProperty;
    ret[10] = iconProperty;
    ret[11] = descriptionProperty;
    ret[12] = cateTitleProperty;
    ret[13] = cateColorProperty;
    ret[14] = amountProperty;
    ret[15] = favouriteProperty;
    ret[16] = gameVersionsProperty;
    ret[17] = userIdProperty;
    ret[18] = isCollectProperty;
    ret[19] = pathProperty;
    return ret;
  }

  public static BaseProperty propertyForName(final String name) {
    // quoteIfNeeded adds backticks to a bare name, so "title" and "`title`" both reach the
    // "`title`" case. The match is exact and case-sensitive, so "Title" falls through to the
    // default.
    switch (QueryBuilder.quoteIfNeeded(name)) {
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
      // An unknown name throws instead of returning null, so a lookup cannot quietly yield no
      // property.
      default:  throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
