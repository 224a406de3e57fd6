/*
 * Generic Gson page wrapper that holds a list of items of type T and a hasNext flag telling
 * whether another page follows.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedListEntity2<T> {

  @SerializedName("hasNext")
  private boolean hasNext;

  @SerializedName("list")
  private List<T> list;

  /**
   * Defaults to false when the JSON has no "hasNext" key.
   */
  public boolean hasNext() {
    return hasNext;
  }

  public List<T> getList() {
    return list;
  }
}
