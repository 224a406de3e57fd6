package com.sj4399.mcpetool.mcpesdk.floatview.entity;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * An item of the float item list (item_data): data value, Chinese and English name, item id and
 * whether the id was given. The icon is set by MaterialIconLoader.
 */
public class Material {
    public static final Map<MaterialKey, Material> materialMap = new HashMap<>();

    private final int dec;
    private final String name;
    private final String nameEn;
    private final short id;
    private final boolean hasId;
    private Bitmap icon;

    public Material(int dec, String name, String nameEn, short id, boolean hasId) {
        this.dec = dec;
        this.name = name;
        this.nameEn = nameEn;
        this.id = id;
        this.hasId = hasId;
    }

    public int getDec() {
        return dec;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public short getId() {
        return id;
    }

    public boolean hasId() {
        return hasId;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
