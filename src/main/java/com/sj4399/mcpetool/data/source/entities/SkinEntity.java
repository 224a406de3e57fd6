/*
 * Extends ResourceEntity with skin values that Gson reads from keys of the same names: an int
 * doubleDeck and four strings, one for each face.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

public class SkinEntity extends ResourceEntity {
    /**
     * Parsed as an int, so a missing key leaves 0, and a non-numeric JSON value makes Gson fail
     * the whole parse.
     */
    @SerializedName("doubleDeck")
    private int doubleDeck;
    //(正面)
    @SerializedName("skinFront")
    private String skinFront;
    //(背面)
    @SerializedName("skinBack")
    private String skinBack;
    //(左面)
    @SerializedName("skinLeft")
    private String skinLeft;
    //(右面)
    @SerializedName("skinRight")
    private String skinRight;

    public int getDoubleDeck() {
        return doubleDeck;
    }

    public void setDoubleDeck(int doubleDeck) {
        this.doubleDeck = doubleDeck;
    }

    /**
     * Each face getter returns the raw string, or null when its key was missing. There is no
     * fallback to another face.
     */
    public String getSkinFront() {
        return skinFront;
    }

    public void setSkinFront(String skinFront) {
        this.skinFront = skinFront;
    }

    public String getSkinBack() {
        return skinBack;
    }

    public void setSkinBack(String skinBack) {
        this.skinBack = skinBack;
    }

    public String getSkinLeft() {
        return skinLeft;
    }

    public void setSkinLeft(String skinLeft) {
        this.skinLeft = skinLeft;
    }

    public String getSkinRight() {
        return skinRight;
    }

    public void setSkinRight(String skinRight) {
        this.skinRight = skinRight;
    }
}
