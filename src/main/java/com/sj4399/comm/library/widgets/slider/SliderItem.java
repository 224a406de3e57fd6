package com.sj4399.comm.library.widgets.slider;

/**
 * One slide of a SliderGallery: its image (or, when that is null, a drawable resource) and title.
 */
public class SliderItem {
    private String image;
    private int imageResId;
    private String title;

    public String getImage() {
        return image;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }
}
