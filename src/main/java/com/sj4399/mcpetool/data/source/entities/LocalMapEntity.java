/*
 * Holds what the app knows of one map on the device as plain state, each field with a getter and
 * setter pair and no checks between them. The first nine fields are protected so subclasses can
 * reach them directly; selected, editMod, localMap and payType are private and change only through
 * their setters. It extends LocalResourceEntity.
 */
package com.sj4399.mcpetool.data.source.entities;


/**
 * A map found on the device. The fields from the server (id, icon, amount, category) are filled
 * when the map was downloaded by the app; payType marks a paid map.
 */
public class LocalMapEntity extends LocalResourceEntity {
    /**
     * Strings are null until set; size and amount are stored as text, not numbers.
     */
    protected String id;
    protected String title;
    protected String path;
    protected String icon;
    protected String author;
    protected String size;
    protected String amount;
    protected String cateTitle;
    protected String cateColor;
    /**
     * The four boolean flags start false on a new object and change only through their setters.
     */
    private boolean selected;
    private boolean editMod;
    /**
     * localMap is only a flag; setting it changes no other field.
     */
    private boolean localMap;
    private boolean payType;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public boolean isLocalMap() {
        return localMap;
    }

    public void setLocalMap(boolean localMap) {
        this.localMap = localMap;
    }

    public boolean isPayType() {
        return payType;
    }

    public void setPayType(boolean payType) {
        this.payType = payType;
    }
}
