/*
 * Contract for recording an emoji as recently used, given a context.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;

import com.sj4399.mcpetool.app.widget.emojicon.emoji.Emojicon;

public interface EmojiconRecents {
    void addRecentEmoji(Context context, Emojicon emojicon);
}
