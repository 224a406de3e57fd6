/*
 * Declares one typed DBFlow column property for each column of the `JsNormalEntity` table. These
 * are used to build queries and conditions, such as the id equality in the adapter.
 * getAllProperties lists them in table column order. findProperty maps a column name, quoted or
 * bare, back to its property, and propertyConverter exposes that lookup to BaseContentProvider.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class JsNormalEntityProperties {
  /**
   * Anonymous converter that delegates to findProperty, so an unknown name throws instead of
   * returning null.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return JsNormalEntityProperties.findProperty(name);
    }
  };

  /**
   * Each property names its column exactly as the adapter's creation and insert queries do.
   * Renaming one here without changing that SQL would make its conditions point at a column that
   * does not exist.
   */
  public static final Property<String> id = new Property<String>(JsNormalEntity.class, "id");

  public static final Property<String> title = new Property<String>(JsNormalEntity.class, "title");

  public static final Property<String> source = new Property<String>(JsNormalEntity.class, "source");

  public static final Property<String> status = new Property<String>(JsNormalEntity.class, "status");

  /**
   * Property types follow the column types: IntProperty for download and isCollect, LongProperty
   * for userId, and Property<String> for the TEXT columns.
   */
  public static final IntProperty download = new IntProperty(JsNormalEntity.class, "download");

  public static final Property<String> modifyTime = new Property<String>(JsNormalEntity.class, "modifyTime");

  public static final Property<String> addTime = new Property<String>(JsNormalEntity.class, "addTime");

  public static final Property<String> author = new Property<String>(JsNormalEntity.class, "author");

  public static final Property<String> size = new Property<String>(JsNormalEntity.class, "size");

  public static final Property<String> file = new Property<String>(JsNormalEntity.class, "file");

  public static final Property<String> icon = new Property<String>(JsNormalEntity.class, "icon");

  public static final Property<String> description = new Property<String>(JsNormalEntity.class, "description");

  public static final Property<String> cateTitle = new Property<String>(JsNormalEntity.class, "cateTitle");

  public static final Property<String> cateColor = new Property<String>(JsNormalEntity.class, "cateColor");

  public static final Property<String> amount = new Property<String>(JsNormalEntity.class, "amount");

  public static final Property<String> favourite = new Property<String>(JsNormalEntity.class, "favourite");

  public static final Property<String> gameVersions = new Property<String>(JsNormalEntity.class, "gameVersions");

  /**
   * Long rather than int, matching the adapter's getLong read of userId.
   */
  public static final LongProperty userId = new LongProperty(JsNormalEntity.class, "userId");

  public static final IntProperty isCollect = new IntProperty(JsNormalEntity.class, "isCollect");

  public static final Property<String> path = new Property<String>(JsNormalEntity.class, "path");

  /**
   * Builds a new array on every call, so a caller that changes it does not affect other callers.
   * The order matches the adapter's insert column list and its placeholder offsets.
   */
  public static final IProperty[] getAllProperties() {
    return new IProperty[]{id,title,source,status,download,modifyTime,addTime,author,size,file,icon,description,cateTitle,cateColor,amount,favourite,gameVersions,userId,isCollect,path};
  }

  /**
   * Never returns null: each of the twenty known names gives its property, and any other name
   * throws.
   */
  public static BaseProperty findProperty(String name) {
    BaseProperty propertyToReturn = null;
    // quoteIfNeeded wraps a bare name in backticks, so "title" and "`title`" both reach the same
    // case.
    switch (QueryBuilder.quoteIfNeeded(name)){
      case "`id`": {
        propertyToReturn = id;
        break;
      }
      case "`title`": {
        propertyToReturn = title;
        break;
      }
      case "`source`": {
        propertyToReturn = source;
        break;
      }
      case "`status`": {
        propertyToReturn = status;
        break;
      }
      case "`download`": {
        propertyToReturn = download;
        break;
      }
      case "`modifyTime`": {
        propertyToReturn = modifyTime;
        break;
      }
      case "`addTime`": {
        propertyToReturn = addTime;
        break;
      }
      case "`author`": {
        propertyToReturn = author;
        break;
      }
      case "`size`": {
        propertyToReturn = size;
        break;
      }
      case "`file`": {
        propertyToReturn = file;
        break;
      }
      case "`icon`": {
        propertyToReturn = icon;
        break;
      }
      case "`description`": {
        propertyToReturn = description;
        break;
      }
      case "`cateTitle`": {
        propertyToReturn = cateTitle;
        break;
      }
      case "`cateColor`": {
        propertyToReturn = cateColor;
        break;
      }
      case "`amount`": {
        propertyToReturn = amount;
        break;
      }
      case "`favourite`": {
        propertyToReturn = favourite;
        break;
      }
      case "`gameVersions`": {
        propertyToReturn = gameVersions;
        break;
      }
      case "`userId`": {
        propertyToReturn = userId;
        break;
      }
      case "`isCollect`": {
        propertyToReturn = isCollect;
        break;
      }
      case "`path`": {
        propertyToReturn = path;
        break;
      }
      // Matching is exact and case-sensitive, so "Title" or a column from another table ends up
      // here.
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
    return propertyToReturn;
  }
}
