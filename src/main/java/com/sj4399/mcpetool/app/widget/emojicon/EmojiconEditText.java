/*
 * An edit field that turns emoji markup into spans and can show a head, a prefix colored by a
 * span, before the user's text. Every text change runs updateText, which asks the shared
 * EmojiconManager to span either the whole text or only the part after the head. Selection and
 * deletion hooks keep the cursor out of the head and drop the whole head once a deletion reaches
 * into it; getPostText returns the text without it.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.sj4399.mcpetool.R;

public class EmojiconEditText extends AppCompatEditText {
    private int mEmojiconSize;
    private int mEmojiconAlignment;
    private int mEmojiconTextSize;
    /**
     * When true, the manager call in updateText returns without adding any spans.
     */
    private boolean mUseSystemDefault = false;

    /**
     * Prefix kept at the start of the text; null means there is no head.
     */
    private String mHead;

    public EmojiconEditText(Context context) {
        super(context);
        mEmojiconSize = (int) getTextSize();
        mEmojiconTextSize = (int) getTextSize();
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        mEmojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        mEmojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
        mUseSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
        a.recycle();
        mEmojiconTextSize = (int) getTextSize();

        // Setting the same text again runs onTextChanged, so spans are rebuilt with the size and
        // alignment just read.
        setText(getText());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A cursor that lands inside the head is pulled back to the head's end; if that throws,
        // the cursor goes to the end of all text.
        if (mHead != null && mHead.length() > 0 && selStart < mHead.length()) {
            try {
                setSelection(mHead.length());
            } catch (Exception e) {
                e.printStackTrace();
                setSelection(length());
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        //监听删除，如果删除到mHead范围内，则remove掉mHead
        if (mHead != null && lengthBefore != 0 && lengthBefore > lengthAfter && start < mHead.length()) {
            // Example: with a head of length 4 in "HEADxyz", a backspace at start 3 removes one
            // char, so remaining = 3 + max(0, 4-3-1) = 3. The edited text has 6 chars, and 6+1 >
            // 4, so deleting 3 chars leaves "xyz". If only the head was there, 3+1 is not above 4
            // and the text is cleared.
            int oldLength = mHead.length();
            // Cleared before setText so the nested onTextChanged that setText triggers skips this
            // branch.
            mHead = null;
            int remaining = start + Math.max(0, oldLength - start - lengthBefore);
            if (getText().length() + lengthBefore > oldLength) {
                setText(getText().delete(0, remaining));
            } else if (getText().length() <= oldLength) {
                setText(getText().delete(0, getText().length()));
            }
        }

        updateText();
    }

    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
        updateText();
    }

    private void updateText() {
        if (mHead == null) {
            EmojiconManager.getInstance().applyEmojicons(getContext(), getText(), mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize, mUseSystemDefault);
        } else {
            // Starting at the head's length with length -1 scans only the text after the head.
            EmojiconManager.getInstance().applyEmojiconsRange(getContext(), getText(), mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize, mHead.length(), -1, mUseSystemDefault);
        }
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.mUseSystemDefault = useSystemDefault;
    }

    public String getHead() {
        return mHead;
    }

    public void setHead(String head) {
        // The old head's characters are removed first. The field is nulled so that the nested
        // onTextChanged does not treat this deletion as a head edit.
        if (mHead != null) {
            int oldLength = mHead.length();
            mHead = null;
            if (oldLength != 0 && getText().length() >= oldLength) {
                setText(getText().delete(0, oldLength));
            }
        }

        mHead = head;
        if (mHead != null) {
            SpannableString ss = new SpannableString(mHead + getText().toString());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#959595")), 0, mHead.length(), Spanned.SPAN_INTERMEDIATE);
            setText(ss);
            // Places the cursor at the end of the text.
            setSelection(length());

            setFocusable(true);
        }
    }

    public  String getPostText() {
        String post = getText().toString();
        if (mHead != null && mHead.length() <= post.length()) {
            post = post.substring(mHead.length());
        }
        return post;
    }
}
