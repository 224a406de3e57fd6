/*
 * Holds the id and rectangle of one icon inside a material sheet image, as plain fields with
 * getters and setters.
 */
package com.sj4399.mcpetool.core.inventory;

/**
 * One icon's rectangle in a material sheet image. id stays -1 when the entry has none.
 */
public class IconRegion {
    /**
     * Only the no-argument constructor keeps -1; the five-argument one stores whatever id it is
     * given.
     */
    private int id = -1;
    /**
     * x and y give the rectangle's position in the sheet, width and height its size, in the units
     * the caller supplies.
     */
    private int x;
    private int y;
    private int width;
    private int height;

    public IconRegion() {
    }

    public IconRegion(int id, int x, int y, int width, int height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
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
}
