/*
 * Opens its database without DBFlow's migrations, backup copy or consistency checks: onUpgrade
 * only reruns table creation, and backupEnabled and areConsistencyChecksEnabled are never read
 * here, while DBFlow uses them.
 */
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DBFlow runtime: one database, its tables and their adapters. The database is
 * opened on first use through SQLiteOpenHelper; onCreate and onUpgrade run every adapter's
 * creation query (CREATE TABLE IF NOT EXISTS), so tables added in a later version are created.
 */
public abstract class DatabaseDefinition {
    protected final List<Class<?>> models = new ArrayList<>();
    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();
    @SuppressWarnings("rawtypes")
    protected final Map<Class<?>, ModelAdapter> modelAdapters = new HashMap<>();
    private DatabaseWrapper wrapper;

    public abstract Class getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public ModelAdapter getModelAdapterForTable(Class<?> table) {
        return modelAdapters.get(table);
    }

    public List<Class<?>> getModelClasses() {
        return models;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            String file = isInMemory() ? null : getDatabaseName() + ".db";
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.getContext(), file, null, getDatabaseVersion()) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void createTables(SQLiteDatabase db) {
        for (Class<?> model : models) {
            db.execSQL(modelAdapters.get(model).getCreationQuery());
        }
    }
}
