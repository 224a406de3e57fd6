package com.sj4399.mcpetool.data.source.local.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The app's local database. DBFlow's generated McDatabaseConfigMcDatabase_Database holds its
 * tables: downloaded resources, paid resources, teleport points, letters, activities and
 * backpack materials.
 */
@Database(name = McDatabase.NAME, version = McDatabase.VERSION)
public class McDatabase {
    public static final String NAME = "McDatabase";

    public static final int VERSION = 7;
}
