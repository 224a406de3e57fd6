package com.sj4399.mcpetool.core.download.event;

/**
 * Posted on RxBus when the download service connects (state 0) or disconnects (state 1).
 */
public class DownloadStateEvent {
    private final int state;

    public DownloadStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
