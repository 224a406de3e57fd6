/*
 * Reads a JSON file with Gson into plain maps, lists and scalars, then answers key lookups with a
 * depth-first search through nested objects and arrays. The constructor does all of the parsing,
 * and getValue works only on the stored tree.
 */
package com.sj4399.comm.library.mcpe;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

class JsonTextParser implements TextParser {
    /**
     * Stays null when the file is missing. Both flags then stay false, so getValue returns null
     * for every key.
     */
    private Object json;
    private boolean isMap;
    private boolean isCollection;

    JsonTextParser(File jsonFile) {
        FileReader reader = null;
        try {
            reader = new FileReader(jsonFile);
            // Parsing into Object.class makes Gson produce maps, lists, strings, booleans and
            // Doubles. A number such as 5 therefore comes back from getValue as "5.0". Malformed
            // JSON throws out of the constructor after the finally block closes the reader.
            json = new Gson().fromJson(reader, Object.class);
            isMap = json instanceof Map;
            isCollection = json instanceof Collection;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getValue(String key) {
        Object object = null;
        if (isMap) {
            object = findInMap((Map) json, key);
        } else if (isCollection) {
            object = findInCollection((Collection) json, key);
        }
        return object == null ? null : object.toString();
    }

    private static Object findInMap(Map map, String key) {
        if (map == null || map.isEmpty() || key == null) {
            return null;
        }

        // The first match in iteration order wins, and each entry's key is checked before the
        // search descends into its value. For {"a":{"k":1},"k":2}, the "a" entry is visited first,
        // so "k" yields "1.0".
        for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet()) {
            Object result = null;

            Object value = entry.getValue();
            Object rawKey = entry.getKey();
            String k = rawKey.toString();

            // A match with a non-null value is returned even when that value is a map or a list,
            // whose toString becomes the result. A match with a null value keeps the search going.
            if (k.equals(key)) {
                // 直接一把梭
                if (value != null) {
                    return value;
                }

                result = null;
            }

            // 找下一级
            if (Map.class.isInstance(value)) {
                result = findInMap((Map) value, key);
            }
            if (Collection.class.isInstance(value)) {
                result = findInCollection((Collection) value, key);
            }

            if (result != null) {
                return result;
            }
        }
        return null;
    }

    private static Object findInCollection(Collection collection, String key) {
        if (collection == null || collection.isEmpty() || key == null) {
            return null;
        }
        // Scalar elements are skipped because keys exist only in maps. For example, ["k",
        // {"k":"v"}] yields "v" for key "k".
        for (Object o : collection) {
            Object result = null;
            // 直接找下一级
            if (Map.class.isInstance(o)) {
                result = findInMap((Map) o, key);
            }
            if (Collection.class.isInstance(o)) {
                result = findInCollection((Collection) o, key);
            }

            if (result != null) {
                return result;
            }
        }

        return null;
    }
}
