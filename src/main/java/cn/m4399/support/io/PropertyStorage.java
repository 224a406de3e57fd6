/*
 * Keeps key-value pairs in a Properties file under the external storage root. One in-memory
 * Properties object is shared by read and write, so entries loaded or set earlier stay in it
 * between calls.
 */
package cn.m4399.support.io;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

/**
 * Save your data to the standard *Property* file.
 */
@SuppressWarnings("unused")
public class PropertyStorage implements Storage {

    private File mEntityFile = FileUtils.getFile(Environment.getExternalStorageDirectory(), Config.PROPERTY_STORAGE_PATH);
    private Properties mEntity = new Properties();

    @Override
    public String read(String key) {
        // Null is returned both for an absent key and when the file cannot be opened or parsed,
        // since the error is only printed.
        String value = null;
        InputStream input = null;
        try {
            input = FileUtils.openInputStream(mEntityFile);
            mEntity.load(input);
            value = mEntity.getProperty(key);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    @Override
    public void write(String key, String value) {
        OutputStream output = null;
        try {
            // Append to the old file.
            output = FileUtils.openOutputStream(mEntityFile, true);
            // Each store writes the full in-memory map after the existing text; on the next load,
            // later lines override earlier ones for the same key, so the newest value wins.
            mEntity.setProperty(key, value);
            mEntity.store(output, null);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write storage file " + mEntityFile, e);
        } finally {
            if (output != null) try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
