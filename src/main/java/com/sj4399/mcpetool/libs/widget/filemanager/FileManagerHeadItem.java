package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The row of folder names in the file manager's path bar.
 */
public class FileManagerHeadItem extends LinearLayout {

    public FileManagerHeadItem(Context context) {
        this(context, null);
    }

    public FileManagerHeadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
