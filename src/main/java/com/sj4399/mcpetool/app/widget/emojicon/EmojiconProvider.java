package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.widget.ImageView;

import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;

import java.util.List;

/**
 * Emoji供给者的基类.
 */

public abstract class EmojiconProvider {
    private static final String TAG = EmojiconProvider.class.getSimpleName();

    /**
     * Length in chars of the current match. EmojiconManager advances its scan by this value, so it
     * must be positive after every isEmojiconAt check, or the scan cannot move forward.
     */
    protected int spanLength = 0;

    /**
     * 创建Emoji的内容.
     *
     * @param context       上下文
     * @param emojiconSize  表情符号大小
     * @param textSize      文本大小
     * @param emojiconAlign 整理排列
     * @return 创建了一个包含emoji内容的EmojiconSpan对象
     */
    public abstract EmojiconSpan createSpan(Context context, int emojiconSize, int emojiconAlign, int textSize);

    /**
     * 获取emojicon列表
     *
     * @return 获取的emojicon列表
     */
    public abstract List<ChatEmoji> getEmojicons();

    /**
     * 获取最近使用的emoji列表
     *
     * @return the List of loaded emoji of recent use
     */
    public abstract List<ChatEmoji> getRecents();

    /**
     * 检查文本是否属于emojicon
     **/
    public abstract boolean isEmojiconAt(Spannable spannable, int start, int end);

    /**
     * 获取 EmojiconSpan 类的类.
     *
     * @return 返回一个 {@link "com.sj4399.mcpetool.app.widget.emojicon.EmojiconSpan"} 类的类
     */
    public abstract Class<? extends EmojiconSpan> getSpanClass();

    /**
     * 设置表情符号的图片
     *
     * <br>Set emojicon's image in image view
     *
     * @param context context
     * @param url     picture url
     * @param mask    drawable resource
     */
    public abstract void loadImage(Context context, String url, ImageView imageView, @DrawableRes int mask);

    /**
     * The span covers [index, index + spanLength). EXCLUSIVE_EXCLUSIVE keeps text typed at either
     * edge out of the span.
     */
    public void applySpan(Context context, Spannable spannable, int emojiconSize, int emojiconAlign, int textSize, int index) {
        spannable.setSpan(createSpan(context, emojiconSize, emojiconAlign, textSize), index, index + spanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Called before each scan.
     */
    public void reset() {
        spanLength = 0;
    }

    public int getSpanLength() {
        return spanLength;
    }
}
