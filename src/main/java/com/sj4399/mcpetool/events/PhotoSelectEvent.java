/*
 * Bundles a title, an int index and a PhotoInfo, all public fields set together by the one
 * constructor.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;

public class PhotoSelectEvent {
    public String title;
    public int index;
    public PhotoInfo photo;

    public PhotoSelectEvent(String title, int index, PhotoInfo photo) {
        this.title = title;
        this.index = index;
        this.photo = photo;
    }
}
