/*
 * A ViewPager whose touch interception and touch handling can fail without crashing. Any Exception
 * thrown by the base ViewPager in either method is printed, and the event is then reported as not
 * handled.
 */
package com.sj4399.mcpetool.libs.widget.override;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ImagePreviewPager extends ViewPager {
    public ImagePreviewPager(Context context) {
        super(context);
    }

    public ImagePreviewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        try {
            // If the base call throws, intercepted stays false, so this pager does not take the
            // gesture from its children.
            intercepted = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        try {
            // If the base call throws, false is returned, so the event counts as not consumed by
            // this pager.
            intercepted = super.onTouchEvent(ev);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return intercepted;
    }
}
