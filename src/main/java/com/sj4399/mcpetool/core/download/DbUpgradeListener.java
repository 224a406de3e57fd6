package com.sj4399.mcpetool.core.download;

import android.database.sqlite.SQLiteDatabase;

/**
 * 升级db的接口回调
 */
public interface DbUpgradeListener {
  /**
   * Called when the database needs to be upgraded. The implementation
   * should use the provided {@code db} to change the database schema from
   * {@code oldVersion} to {@code newVersion}.
   *
   * @param db         The database.
   * @param oldVersion The old database version.
   * @param newVersion The new database version.
   */
  void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
