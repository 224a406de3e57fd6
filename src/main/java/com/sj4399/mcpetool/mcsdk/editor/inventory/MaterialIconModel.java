/*
 * A mutable bean filled through setters with one catalogue cell's id, source position and cell
 * size. Every field but id starts at 0.
 */
package com.sj4399.mcpetool.mcsdk.editor.inventory;

/**
 * One icon cell of a catalogue sheet: its id (-1 when the entry has none), position and size.
 */
public class MaterialIconModel {
    /**
     * Stays -1 until setId runs, so an entry without an id can be told apart from one with id 0.
     */
    private int id = -1;
    private int sourceX;
    private int sourceY;
    private int cellWidthX;
    private int cellWidthY;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSourceX() {
        return sourceX;
    }

    public void setSourceX(int sourceX) {
        this.sourceX = sourceX;
    }

    public int getSourceY() {
        return sourceY;
    }

    public void setSourceY(int sourceY) {
        this.sourceY = sourceY;
    }

    public int getCellWidthX() {
        return cellWidthX;
    }

    public void setCellWidthX(int cellWidthX) {
        this.cellWidthX = cellWidthX;
    }

    public int getCellWidthY() {
        return cellWidthY;
    }

    public void setCellWidthY(int cellWidthY) {
        this.cellWidthY = cellWidthY;
    }
}
