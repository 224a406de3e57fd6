/*
 * Wraps a list of skin packs for JSON and adds skins to the first pack only, creating the list and
 * that pack when they are missing.
 */
package com.sj4399.comm.library.mcpene.pack;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

// 皮肤列表
public class SkinPackList {
    @Expose
    @SerializedName("SkinPack")
    private List<SkinPack> skinPacks;

    public void addSkin(String skinFile) {
        if (skinPacks == null) {
            skinPacks = new ArrayList<>();
        }

        if (skinPacks.isEmpty()) {
            skinPacks.add(new SkinPack());
        }
        SkinPack skinPack = skinPacks.get(0);

        // A null in slot 0 is replaced by a fresh pack, which gets stored below.
        if (skinPack == null) {
            skinPack = new SkinPack();
        }
        skinPack.addSkin(skinFile);

        try {
            // Stores copy() so an empty Name or SerializableName is filled in with its default on
            // the stored pack. The copy shares the now non-empty skins list. If cloning fails,
            // slot 0 keeps its previous value.
            skinPacks.set(0, skinPack.copy());
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
