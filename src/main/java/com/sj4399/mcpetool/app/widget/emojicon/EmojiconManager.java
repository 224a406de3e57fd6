/*
 * A lazily created singleton that routes emoji work to one pluggable EmojiconProvider, which must
 * be set with setProvider before images can load or spans can appear. getEmojicons falls back to
 * the provider's recents, or to an empty list, and refreshes ContentFilter whenever no full list
 * is available. applyEmojiconsRange removes old emoji spans and scans a chosen range, letting the
 * provider decide where an emoji starts and how many characters it covers.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.widget.ImageView;

import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;
import com.sj4399.mcpetool.core.auth.ContentFilter;

import java.util.ArrayList;
import java.util.List;

public class EmojiconManager {
    private static final String TAG = EmojiconManager.class.getSimpleName();
    private static EmojiconManager instance;

    private EmojiconProvider provider;

    public static EmojiconManager getInstance() {
        if (instance == null) {
            instance = new EmojiconManager();
        }
        return instance;
    }

    public void setProvider(EmojiconProvider provider) {
        this.provider = provider;
    }

    /**
     * 设置表情符号的图片
     *
     * <br>Set emojicon's image in image view
     *
     * @param context context
     * @param url     picture url
     * @param mask    drawable resource
     */
    public void loadImage(Context context, String url, ImageView imageView, @DrawableRes int mask) {
        provider.loadImage(context, url, imageView, mask);
    }

    /**
     * 获取emojicon列表
     *
     * @return 获取的emojicon列表
     */
    public List<ChatEmoji> getEmojicons() {
        List<ChatEmoji> emojicons;
        if (provider != null) {
            if (provider.getEmojicons() != null && !provider.getEmojicons().isEmpty()) {
                emojicons = provider.getEmojicons();
            } else {
                ContentFilter.getInstance().refresh();
                emojicons = provider.getRecents();
            }
        } else {
            ContentFilter.getInstance().refresh();
            emojicons = new ArrayList<>();
        }
        return emojicons;
    }

    /**
     * 为所有的文本区域设置表情
     *
     * @param context      上下文
     * @param text         文本信息
     * @param emojiconSize 表情大小
     * @param alignment    表情符号对齐
     * @param textSize     文本大小
     */
    public void applyEmojicons(Context context, Spannable text, int emojiconSize, int alignment, int textSize, boolean userSystemDefault) {
        applyEmojiconsRange(context, text, emojiconSize, alignment, textSize, 0, -1, userSystemDefault);
    }

    /**
     * 为文本的特定范围设置表情.
     *
     * @param context      上下文
     * @param text         文本信息
     * @param emojiconSize 表情大小
     * @param alignment    表情符号对齐
     * @param textSize     文本大小
     */
    public void applyEmojiconsRange(Context context, Spannable text, int emojiconSize, int alignment, int textSize, int start, int length, boolean userSystemDefault) {
        // With the system-default flag set or no provider, existing spans are left untouched and
        // none are added.
        if (userSystemDefault || provider == null) {
            return;
        }
        int textLength = text.length();
        int textLengthToProcess;
        // The end is absolute. For text of 10 chars and start 4, a length of 3 gives an end of 7,
        // while a length of -1, or any length of 6 or more, runs to 10.
        if (length < 0 || length >= textLength - start) {
            textLengthToProcess = textLength;
        } else {
            textLengthToProcess = length + start;
        }

        // remove spans throughout all text
        EmojiconSpan[] oldSpans = text.getSpans(0, textLength, provider.getSpanClass());
        for (int i = 0; i < oldSpans.length; i++) {
            text.removeSpan(oldSpans[i]);
        }

        provider.reset();
        String ctext = text.toString();
        // Text lacking "[:" gets no new spans, only the removal above.
        if (ctext.contains("[:")) {
            // add new
            int textIndexToProcess = start;
            while (textIndexToProcess < textLengthToProcess) {
                if (provider.isEmojiconAt(text, textIndexToProcess, textLengthToProcess)) {
                    provider.applySpan(context, text, emojiconSize, alignment, textSize, textIndexToProcess);
                }
                // The step is whatever span length the provider reports after its check. reset
                // zeroed it beforehand, so the provider must set a positive length for the index
                // to advance.
                textIndexToProcess += provider.getSpanLength();
            }
        }
    }
}
