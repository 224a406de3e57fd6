/*
 * Runs every non-empty text set on this view through EmojiconManager.applyEmojicons. The emoji
 * size, alignment and system-default flag come from the Emojicon XML attributes, and the emoji
 * size falls back to the view's text size.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import com.sj4399.mcpetool.R;

/**
 * TextView that converts emoji markup in its text into spans, like EmojiconEditText.
 */
public class EmojiconTextView extends AppCompatTextView {
    private int mEmojiconSize;
    private int mEmojiconAlignment;
    private int mEmojiconTextSize;
    private boolean mUseSystemDefault = false;

    public EmojiconTextView(Context context) {
        super(context);
        init(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mEmojiconTextSize = (int) getTextSize();
        if (attrs == null) {
            // Without attributes, the alignment stays 0 (DynamicDrawableSpan.ALIGN_BOTTOM) and the
            // system-default flag stays false.
            mEmojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            mEmojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            mEmojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
            mUseSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
            a.recycle();
        }
        // The super constructor already called setText before these sizes were read, so the text
        // is set again to apply its emojis with the real sizes.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null and empty text go to super unchanged. Otherwise the spans are added to a copy, not
        // to the caller's text.
        if (text != null && text.length() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconManager.getInstance().applyEmojicons(getContext(), builder, mEmojiconSize,
                    mEmojiconAlignment, mEmojiconTextSize, mUseSystemDefault);
            text = builder;
        }
        super.setText(text, type);
    }

    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
        // Setting the current text again redraws its emojis at the new size.
        setText(getText());
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }
}
