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
    private int type;

    public SliderItem(String imageUrl, String title, String link) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.link = link;
    }

    /**
     * A slide of the old main screen: its type tells how its link opens.
     */
    public SliderItem(String title, String imageUrl, int type, String link) {
        this(imageUrl, title, link);
        this.type = type;
    }

    public int getType() {
        return type;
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
