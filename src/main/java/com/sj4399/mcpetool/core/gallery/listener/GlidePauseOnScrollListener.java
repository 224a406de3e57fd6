package com.sj4399.mcpetool.core.gallery.listener;

import com.bumptech.glide.Glide;
import com.sj4399.libs.widget.galleryfinal.PauseOnScrollListener;

/**
 * Ties gallery scroll state to image loading for the current activity.
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {
    /**
     * @param pauseOnScroll Whether pause loading during scrolling
     * @param pauseOnFling  Whether pause loading during fling
     */
    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        // Which of scroll and fling trigger pause() is decided by these two flags.
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        Glide.with(getActivity()).resumeRequests();
    }

    @Override
    public void pause() {
        Glide.with(getActivity()).pauseRequests();
    }
}
