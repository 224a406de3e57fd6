package com.sj4399.mcpetool.core.auth;

import android.graphics.Bitmap;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cleans text before it is posted: drops characters the servers cannot store (emoji outside the
 * basic plane) and masks the sensitive words listed in R.array.sensitive_words. Also keeps the
 * downloaded emoji images by key.
 */
public class ContentFilter {

    private final Map<String, Bitmap> bitmapCache = new HashMap<>();
    private List<String> sensitiveWords;

    private static class SingletonHolder {
        static final ContentFilter instance = new ContentFilter();
    }

    public static ContentFilter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * text without the characters outside the basic plane; text itself when it has none.
     */
    public String filter(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isSurrogate(c)) {
                sb.append(c);
            }
        }
        return sb.length() == text.length() ? text : sb.toString();
    }

    /**
     * The text of a new moment: filtered, without leading and trailing blanks.
     */
    public String filterPostText(String text) {
        return text == null ? "" : filter(text).trim();
    }

    /**
     * The text of a forum reply as it is sent.
     */
    public String encode(String text) {
        return replaceSensitiveWords(filter(text));
    }

    /**
     * Each listed word is replaced by as many '*' as it has characters.
     */
    public String replaceSensitiveWords(String text) {
        if (text == null) {
            return null;
        }
        if (sensitiveWords == null) {
            sensitiveWords = Arrays.asList(McpeApplication.getContext().getResources()
                    .getStringArray(R.array.sensitive_words));
        }
        String result = text;
        for (String word : sensitiveWords) {
            if (!word.isEmpty() && result.contains(word)) {
                char[] mask = new char[word.length()];
                Arrays.fill(mask, '*');
                result = result.replace(word, new String(mask));
            }
        }
        return result;
    }

    public Map<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    /**
     * Drops the cached emoji images and word list, so they are loaded again on next use.
     */
    public void refresh() {
        bitmapCache.clear();
        sensitiveWords = null;
    }

    /**
     * An emoji: the key of its image in the cache, and its bundled drawable (0 = none).
     */
    public static class CacheKey {
        private String key;
        private int drawableResId;

        public CacheKey(String key, int drawableResId) {
            this.key = key;
            this.drawableResId = drawableResId;
        }

        public String getKey() {
            return key;
        }

        public int getDrawableResId() {
            return drawableResId;
        }
    }
}
