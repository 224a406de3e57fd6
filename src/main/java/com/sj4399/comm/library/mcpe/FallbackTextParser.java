package com.sj4399.comm.library.mcpe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads text that is not valid JSON (comments, trailing commas) and finds the first
 * "key": "value" pair of a key with a pattern, returning null when the key is absent.
 */
class FallbackTextParser implements TextParser {
    private final String text;

    FallbackTextParser(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            text = out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    @Override
    public String getValue(String key) {
        Matcher matcher = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
