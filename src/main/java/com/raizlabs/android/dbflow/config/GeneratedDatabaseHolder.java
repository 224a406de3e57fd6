package com.raizlabs.android.dbflow.config;

/**
 * Registers every database of the app with FlowManager.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new McDatabaseConfigMcDatabase_Database(this);
    }
}
