/*
 * A countdown label that redraws once a second on the main thread. It shows the remaining count
 * inside a caller-supplied format with the number colored, and hides itself when the count runs
 * out.
 */
package cn.m4399.gdui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.m4399.support.UString;

import java.util.Locale;

public class TimerTextView extends TextView {
    private static final int COUNT_DOWN_INTERVAL = 1000;
    /**
     * Count still to show; it drops by one after each redraw.
     */
    private int mCountdown;
    private String mFormatter;

    /**
     * Reposts itself while the count is positive. setCountdown(3) shows 3, then 2 and 1 at
     * one-second steps, and hides one second after showing 1.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCountdown > 0) {
                updateText();
                --mCountdown;
                mHandler.postDelayed(mRunnable, COUNT_DOWN_INTERVAL);
            } else if (mCountdown == 0) {
                setVisibility(INVISIBLE);
            }
        }
    };

    /**
     * Bound to the main looper, so redraws run on the UI thread whichever thread starts the
     * countdown.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdown(int countdown, String formatter) {
        mCountdown = countdown;
        mFormatter = formatter;
        // A count of 1 or less hides the view at once, without showing any number.
        if (mCountdown > 1) {
            updateText();
            --mCountdown;
            mHandler.postDelayed(mRunnable, COUNT_DOWN_INTERVAL);
        } else {
            setVisibility(INVISIBLE);
        }
    }

    private void updateText() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffffad2d);
        // "%-2d" pads the number on the right to two characters, so 5 becomes "5 " and the label
        // keeps a width close to that of two-digit counts.
        setText(UString.buildSpannable(mFormatter, String.format(Locale.getDefault(), "%-2d", mCountdown), colorSpan));
    }
}
