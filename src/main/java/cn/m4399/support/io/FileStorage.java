/*
 * Persists a single string in one file under the external storage root: write replaces the file's
 * whole content with the value in UTF-8, and read returns that whole content, whatever key is
 * passed.
 */
package cn.m4399.support.io;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FileStorage implements Storage {
    public static final String UTF_8 = "utf-8";

    private File mEntity = new File(Environment.getExternalStorageDirectory(), Config.FILE_STORAGE_PATH);

    public FileStorage(String property, Storage.Strategy strategy) {

        mEntity = FileUtils.getFile(Environment.getExternalStorageDirectory(), Config.FILE_STORAGE_PATH);
    }

    @Override
    public String read(String key) {
        // This stays empty rather than null when the file is missing or unreadable, because the
        // IOException is only printed.
        String data = "";
        try {
            data = FileUtils.readFileToString(mEntity, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void write(String key, String value) {
        try {
            FileUtils.write(mEntity, value, UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write storage file " + mEntity, e);
        }
    }
}
