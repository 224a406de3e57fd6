/*
 * Reads named text values from a world info file. It parses the file as JSON first and falls back
 * to a second parser.
 */
package com.sj4399.comm.library.mcpe;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;

public final class WorldInfo implements TextParser {

    private TextParser delegate;

    /**
     * If neither parser can be built, delegate stays null. Then getValue, getName and
     * getDescription all return null and do not throw.
     */
    public WorldInfo(File file) {
        try {
            delegate = new JsonTextParser(file);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            try {
                delegate = new FallbackTextParser(file);
            } catch (IOException e1) {
                ThrowableExtension.printStackTrace(e1);
            }
        }
    }

    public String getName() {
        return this.getValue("name");
    }

    public String getDescription() {
        return this.getValue("description");
    }

    @Override
    public String getValue(String key) {
        return delegate == null ? null : delegate.getValue(key);
    }
}
