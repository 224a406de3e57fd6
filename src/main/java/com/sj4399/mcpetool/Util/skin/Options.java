package com.sj4399.mcpetool.Util.skin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's options.txt as read: every "key:value" line in its order, and the third-person view
 * among them.
 */
public class Options {
    static final String KEY_THIRD_PERSON = "game_thirdperson";

    final Map<String, String> values = new LinkedHashMap<>();

    public int getGame_thirdperson() {
        String value = values.get(KEY_THIRD_PERSON);
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    public void setGame_thirdperson(int thirdPerson) {
        values.put(KEY_THIRD_PERSON, String.valueOf(thirdPerson));
    }
}
