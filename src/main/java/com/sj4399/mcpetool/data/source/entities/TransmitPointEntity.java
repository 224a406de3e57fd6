/*
 * Holds a saved position in a world and extends DBFlow's BaseModel, so it can be persisted. No
 * field carries @SerializedName, so it is not mapped from server JSON by named keys.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 传送点: a saved player position in one world. selected and edit are list states only and are not
 * stored.
 */
public class TransmitPointEntity extends BaseModel implements DisplayItem, Serializable {
    /**
     * An int id that reads as 0 on a new point until it is set.
     */
    private int id;
    // 地图路径
    private String path;
    private String title;
    /**
     * levelName is the display name of the world, and path is where it lies, so both are needed to
     * find the right world.
     */
    private String levelName;
    /**
     * posx, posy and posz are float coordinates and default to 0.
     */
    private float posx;
    private float posy;
    private float posz;
    /**
     * selected and edit both start false on a new point.
     */
    private boolean selected;
    private boolean edit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public float getPosx() {
        return posx;
    }

    public void setPosx(float posx) {
        this.posx = posx;
    }

    public float getPosy() {
        return posy;
    }

    public void setPosy(float posy) {
        this.posy = posy;
    }

    public float getPosz() {
        return posz;
    }

    public void setPosz(float posz) {
        this.posz = posz;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
