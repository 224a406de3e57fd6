package com.sj4399.mcpetool.uikit.slider;

/**
 * One slide of a SliderGallery: an image from a URL (or a drawable), its title and the link it
 * opens.
 */
public class SliderItem {
    private String imageUrl;
    private int imageResId;
    private String title;
    private String link;

    public SliderItem(String imageUrl, String title, String link) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
