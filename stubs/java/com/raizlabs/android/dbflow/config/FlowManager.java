package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Stand-in for the DBFlow runtime (not served by any registry), written for this project's
 * generated config, adapters and callers only. It works over Android's SQLiteOpenHelper: each
 * database of GeneratedDatabaseHolder opens "name.db" and creates its tables from the adapters'
 * creation queries. init(Context) must run first (Application.onCreate).
 */
public final class FlowManager {
    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        holder = new GeneratedDatabaseHolder();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        getContext();
        DatabaseDefinition definition = holder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("No database holds the table " + table.getName());
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }
}
