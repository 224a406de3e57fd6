package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DBFlow runtime: maps each model class to the database definition holding it.
 */
public abstract class DatabaseHolder {
    protected final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseDefinitionMap.get(table);
    }

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseDefinitionMap.put(table, databaseDefinition);
    }
}
