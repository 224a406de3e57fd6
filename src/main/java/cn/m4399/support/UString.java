/*
 * Static text helpers: number parsing with fallback defaults, a null-aware membership test, and
 * building styled text in which one formatted value is highlighted.
 */
package cn.m4399.support;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Locale;

public class UString {
    public static int parseInt(String str, int defaultVal) {
        int number = defaultVal;

        try {
            // Integer.valueOf throws NumberFormatException for null, empty, non-numeric or
            // out-of-range text. So parseInt("12a", 5), parseInt(null, 5) and
            // parseInt("3000000000", 5) all return 5.
            number = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            ULog.v(e.getMessage());
        }

        return number;
    }

    public static long parseLong(String str, long defaultVal) {
        long number = defaultVal;

        try {
            // Same rules as parseInt, but limited by the long range.
            number = Long.valueOf(str);
        } catch (NumberFormatException e) {
            ULog.v(e.getMessage());
        }

        return number;
    }

    public static float parseFloat(String str, float defaultVal) {
        float number = defaultVal;

        try {
            // The null check is needed because Float.valueOf throws NullPointerException, not
            // NumberFormatException, for null.
            if (null != str) number = Float.valueOf(str);
        } catch (NumberFormatException e) {
            ULog.v(e.getMessage());
        }

        return number;
    }

    public static boolean inArray(String target, String[] array) {
        boolean found = false;
        for (int i = 0; i < array.length; i++) {
            // TextUtils.equals treats two nulls as equal, so a null target matches a null element.
            if (TextUtils.equals(target, array[i])) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static SpannableStringBuilder buildSpannable(String fmt, Object cost,
                                                        CharacterStyle... spans) {
        SpannableStringBuilder ssb;

        // A null cost yields an empty builder without formatting.
        if (null == cost) {
            ssb = new SpannableStringBuilder();
        } else {
            try {
                String replacement = String.valueOf(cost);
                String msg = String.format(Locale.getDefault(), fmt, replacement);
                ssb = new SpannableStringBuilder(msg);
                // indexOf finds the first occurrence of the value. For fmt "Pay %s now" and cost
                // 30, the text is "Pay 30 now" and the span covers 4 to 6. If earlier text already
                // contains "30", the span lands there instead.
                int start = msg.indexOf(replacement);
                for (CharacterStyle span : spans) {
                    // If fmt has no placeholder, start is -1, setSpan throws, and the catch
                    // returns an empty builder. EXCLUSIVE_INCLUSIVE lets text inserted right after
                    // the value join the span.
                    ssb.setSpan(span, start, start + String.valueOf(replacement).length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                ssb = new SpannableStringBuilder();
            }
        }
        return ssb;
    }
}
