package com.sj4399.mcpetool.uikit.slider;

import java.util.TimerTask;

/**
 * Asks the gallery, on its main-thread handler, to move to the next slide.
 */
class SlideTimerTask extends TimerTask {
    private final SliderGallery gallery;

    SlideTimerTask(SliderGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.handler.sendEmptyMessage(0);
    }
}
