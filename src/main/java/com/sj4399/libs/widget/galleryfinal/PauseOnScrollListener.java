/*
 * Turns the grid's scroll state changes into pause and resume calls, which a subclass maps onto
 * its image loader. Resume runs each time the grid comes to rest, while pause runs on a touch
 * scroll or a fling only when the matching constructor flag is true; scroll positions are ignored.
 * PhotoSelectActivity sets the activity before attaching the listener, so subclasses can reach it
 * through getActivity.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * Pauses image loading while the picker grid scrolls or flings (as the flags say) and resumes it
 * when the grid rests.
 */
public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private Activity activity;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void resume();

    public abstract void pause();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // E.g. with pauseOnScroll false and pauseOnFling true, dragging keeps loading, a fling
        // pauses, and coming to rest resumes.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                resume();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    pause();
                }
                break;
            case SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    pause();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
