/*
 * Media store data for one picture: id, file path and pixel size, with equality and hash based
 * only on the path. Two objects for the same file are equal even with different ids or sizes,
 * which the picker's selection list relies on for contains and remove; two objects with null paths
 * are equal too.
 */
package com.sj4399.libs.widget.galleryfinal.model;

import java.io.Serializable;

/**
 * A picked photo: its media id, file path and size in pixels.
 */
public class PhotoInfo implements Serializable {

    private int photoId;
    private String photoPath;
    private int width;
    private int height;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PhotoInfo)) {
            return false;
        }
        String other = ((PhotoInfo) o).photoPath;
        return photoPath == null ? other == null : photoPath.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal paths give equal hashes, and a null path hashes to 0.
        return photoPath == null ? 0 : photoPath.hashCode();
    }
}
