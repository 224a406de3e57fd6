/*
 * Holds a Gson instance that writes only @Expose fields as pretty-printed JSON, plus an ADD/REMOVE
 * option.
 */
package com.sj4399.comm.library.mcpene;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class NeGameUtil {
    private static Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setPrettyPrinting()
            .create();

    public static enum Option {
        ADD, REMOVE
    }
}
