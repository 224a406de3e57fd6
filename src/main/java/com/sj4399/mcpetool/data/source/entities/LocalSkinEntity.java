/*
 * Holds what the app knows of one skin on the device; every field is private and reached only
 * through getter and setter pairs, so the object does no checking and keeps no link between its
 * fields. It extends LocalResourceEntity.
 */
package com.sj4399.mcpetool.data.source.entities;


/**
 * A skin found on the device; used marks the skin the game wears.
 */
public class LocalSkinEntity extends LocalResourceEntity {
    /**
     * Strings start null; amount is text rather than a number.
     */
    private String id;
    private String title;
    private String path;
    private String author;
    private String amount;
    private String description;
    private String cateTitle;
    private String cateColor;
    /**
     * doubleDeck is an int, not a boolean, so it defaults to 0 and any value can be set; what the
     * values mean is not decided here.
     */
    private int doubleDeck;
    /**
     * skinFront is plain text with no check on its form.
     */
    private String skinFront;
    /**
     * selected, editMod, localSkin and used all start false; setting used on one object has no
     * effect on any other object.
     */
    private boolean selected;
    private boolean editMod;
    private boolean localSkin;
    private boolean used;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCateTitle() {
        return cateTitle;
    }

    public void setCateTitle(String cateTitle) {
        this.cateTitle = cateTitle;
    }

    public String getCateColor() {
        return cateColor;
    }

    public void setCateColor(String cateColor) {
        this.cateColor = cateColor;
    }

    public int getDoubleDeck() {
        return doubleDeck;
    }

    public void setDoubleDeck(int doubleDeck) {
        this.doubleDeck = doubleDeck;
    }

    public String getSkinFront() {
        return skinFront;
    }

    public void setSkinFront(String skinFront) {
        this.skinFront = skinFront;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditMod() {
        return editMod;
    }

    public void setEditMod(boolean editMod) {
        this.editMod = editMod;
    }

    public boolean isLocalSkin() {
        return localSkin;
    }

    public void setLocalSkin(boolean localSkin) {
        this.localSkin = localSkin;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
