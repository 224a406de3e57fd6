package com.sj4399.mcpetool.uikit.pictureGallery;

/**
 * A folder of pictures in the picker: its path, name, first picture, count, and whether it is the
 * one shown.
 */
public class Folder {
    private String dir;
    private String firstImagePath;
    private String name;
    private int count;
    private boolean selected;

    public String getDir() {
        return dir;
    }

    /**
     * The name is the folder's last path part.
     */
    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
