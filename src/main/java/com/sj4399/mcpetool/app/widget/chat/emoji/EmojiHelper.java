package com.sj4399.mcpetool.app.widget.chat.emoji;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deleting in an edit box that holds emoji codes such as "[:001]".
 */
public class EmojiHelper {

    private static final Pattern EMOJI_AT_END = Pattern.compile("\\[:[0-9a-zA-Z]{3}\\]$");

    /**
     * Deletes what stands before the cursor: a whole emoji code, or one character.
     */
    public static void deleteEmoji(EditText editText) {
        Editable text = editText.getEditableText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        Matcher matcher = EMOJI_AT_END.matcher(text.subSequence(0, end));
        int start = matcher.find() ? matcher.start() : end - 1;
        if (start == end - 1 && end >= 2 && Character.isLowSurrogate(text.charAt(end - 1))) {
            // an emoji character stands as two chars
            start = end - 2;
        }
        text.delete(start, end);
    }

    /**
     * Sends a delete key press to the edit box, as the keyboard's backspace does.
     */
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
