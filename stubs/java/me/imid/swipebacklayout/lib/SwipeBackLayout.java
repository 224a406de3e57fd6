// Stand-in for the SwipeBackLayout library (not served): holds the window's content; a drag from
// the left edge tells the listeners, and one past a third of the width finishes the activity (no
// sliding animation).
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private boolean enabled = true;
    private float downX = -1;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (enabled && event.getAction() == MotionEvent.ACTION_DOWN
                && event.getX() < 20 * getResources().getDisplayMetrics().density) {
            downX = event.getX();
            for (SwipeListener listener : listeners) {
                listener.onEdgeTouch(EDGE_LEFT);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downX < 0) {
            return false;
        }
        float percent = (event.getX() - downX) / Math.max(1, getWidth());
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            for (SwipeListener listener : listeners) {
                listener.onScrollStateChange(STATE_DRAGGING, percent);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            downX = -1;
            for (SwipeListener listener : listeners) {
                listener.onScrollStateChange(STATE_IDLE, percent);
            }
            if (percent > 1f / 3) {
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
                activity.finish();
            }
        }
        return true;
    }
}
