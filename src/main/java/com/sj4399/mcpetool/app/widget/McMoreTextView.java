/*
 * Starts folded to four lines with an ellipsis, and each click flips the expanded flag and
 * switches the line limit between four and unlimited.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A description text shown folded to a few lines; a tap unfolds it, another tap folds it again.
 */
public class McMoreTextView extends TextView {

    private static final int FOLDED_LINES = 4;

    private boolean expanded;

    public McMoreTextView(Context context) {
        this(context, null);
    }

    public McMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Integer.MAX_VALUE removes the limit so all the text shows; the ellipsis only
                // appears when lines are cut off.
                setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
            }
        });
    }
}
