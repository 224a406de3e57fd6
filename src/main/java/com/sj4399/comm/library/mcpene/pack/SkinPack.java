package com.sj4399.comm.library.mcpene.pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

// 皮肤分包
public class SkinPack implements Cloneable {
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("SerializableName")
    private String serializableName;
    @Expose
    @SerializedName("skins")
    private List<PackFile> skins;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public void addSkin(String file) {
        if (skins == null) {
            skins = new ArrayList<>();
        }
        skins.add(new PackFile(file));
    }

    /**
     * This is a shallow copy, and the copy shares a non-empty skins list with this pack. Defaults for
     * empty fields are set only on the copy, and this instance is left unchanged.
     */
    public SkinPack copy() throws CloneNotSupportedException {
        SkinPack ret = (SkinPack) super.clone();
        if (StringUtils.isEmpty(name)) {
            ret.name = "Netease";
        }
        if (StringUtils.isEmpty(serializableName)) {
            ret.serializableName = "Netease";
        }
        if (StringUtils.isEmpty(skins)) {
            ret.skins = new ArrayList<>();
        }
        return ret;
    }
}
