/*
 * Holds what the app knows of one resource pack on the device through private fields with getter
 * and setter pairs. Besides display data it keeps three file locations (path, zipPath, packsFile)
 * and identity data (uuid and a Manifest object from the comm library); no code here ties uuid to
 * the manifest, each is set on its own. The boolean flags start false.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.comm.library.mcpe.model.Manifest;

/**
 * A resource pack found on the device: its folder (path), the zip it came from, its manifest and
 * uuid; used marks an applied pack.
 */
public class LocalTextureEntity extends LocalResourceEntity {
    /**
     * id is a string and null until set.
     */
    private String id;
    private String title;
    private String path;
    /**
     * zipPath and path are independent strings; setting one neither derives nor changes the other.
     */
    private String zipPath;
    /**
     * packsFile is a third location kept beside path and zipPath, changed only through its setter.
     */
    private String packsFile;
    private String uuid;
    /**
     * The setter stores the Manifest reference as given, without copying, so later changes to that
     * object show through getManifest.
     */
    private Manifest manifest;
    private String icon;
    private String author;
    private String size;
    /**
     * amount and size are text rather than numbers.
     */
    private String amount;
    /**
     * resolution and gameVersions are plain text, with no parsing or validation here.
     */
    private String resolution;
    private String gameVersions;
    private String cateTitle;
    private String cateColor;
    private boolean selected;
    private boolean editMod;
    private boolean localTexture;
    /**
     * payType and used are separate flags; used on one object says nothing about any other, and
     * both start false.
     */
    private boolean payType;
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

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getPacksFile() {
        return packsFile;
    }

    public void setPacksFile(String packsFile) {
        this.packsFile = packsFile;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Manifest getManifest() {
        return manifest;
    }

    public void setManifest(Manifest manifest) {
        this.manifest = manifest;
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

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getGameVersions() {
        return gameVersions;
    }

    public void setGameVersions(String gameVersions) {
        this.gameVersions = gameVersions;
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

    public boolean isLocalTexture() {
        return localTexture;
    }

    public void setLocalTexture(boolean localTexture) {
        this.localTexture = localTexture;
    }

    public boolean isPayType() {
        return payType;
    }

    public void setPayType(boolean payType) {
        this.payType = payType;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
