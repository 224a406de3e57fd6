/*
 * An EditText whose input passes through a filter that drops certain characters from typed or
 * pasted text, plus a length limit when XML sets android:maxLength above zero. Both are installed
 * once in init through setFilters, which replaces the whole filter array.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * <p>自定义{@link EditText}</p>
 * <p/>
 * <p>具有屏蔽emoji表情的功能</p>
 */
public class McContainsEmojiEditText extends EditText {

    /**
     * -1 means no limit was given; only positive values add a LengthFilter.
     */
    int maxLength = -1;
    public McContainsEmojiEditText(Context context) {
        super(context);
        init(null);
    }


    public McContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public McContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){

        if (attrs != null) {
            // The value is read from the Android namespace because setFilters below replaces the
            // filter array, including any length filter that the superclass built from this same
            // attribute.
            maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android","maxLength", -1);
        }
        //禁止EditText内容中输入表情
        InputFilter emojiFilter = new InputFilter()
        {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend)
            {
                // This rebuilds the inserted range from start to end, and the returned text
                // replaces that range in dest. For input "a", a listed high surrogate with its
                // following unit, then "b", the result is "ab".
                StringBuffer buffer = new StringBuffer();
                for(int i=start;i<end;i++){
                    char codePoint =source.charAt(i);
                    // When one of the listed high surrogates is matched, the unit after it is skipped
                    // as well, so the surrogate pair it leads is removed whole.
                    if (codePoint != '\ud83c' && codePoint != '\ud83d' && codePoint != '\u274c' && codePoint != '\u2615'
                            && codePoint != '\u26bd' && codePoint != '\u2753' && codePoint != '\u2728' && codePoint != '\u2b50'
                            && codePoint != '\u26a1' && codePoint != '\u2601' && codePoint != '\u2b55' && codePoint != '\u26c4'){
                        buffer.append(codePoint);
                    } else if (codePoint == '\ud83c' || codePoint == '\ud83d') {
                        i++;
                    }
                }

                CharSequence cs = buffer;
                // Spans from styled input are carried over when nothing was removed, so that pasted
                // formatting survives the filter.
                if ( source instanceof Spanned && cs.length() == end - start )
                {
                    SpannableString ss = new SpannableString(cs);//包含格式的字符串
                    TextUtils.copySpansFrom((Spanned)source, start, end, null, ss, 0);
                    cs = ss;
                }
                return cs;
            }
        };
        // The emoji filter runs first, so the length limit counts characters after they have been
        // removed.
        if (maxLength > 0){
            setFilters(new InputFilter[] { emojiFilter, new InputFilter.LengthFilter(maxLength) });
        } else {
            setFilters(new InputFilter[] { emojiFilter });
        }
    }
}
