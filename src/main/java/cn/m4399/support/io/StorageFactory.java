/*
 * Declares one creation entry point per storage kind: plain file, shared-preference XML, property
 * file and database.
 */
package cn.m4399.support.io;

import java.io.File;

/**
 * The factory for storage creation.
 */
@SuppressWarnings("unused,WeakerAccess")
public class StorageFactory {

    public File createFile() {
        return null;
    }

    public void createXml() {
    }

    public void createProperty() {
    }

    public void createDatabase() {
    }
}
