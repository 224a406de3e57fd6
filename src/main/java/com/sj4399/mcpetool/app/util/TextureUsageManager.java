/*
 * Singleton helper over McpeResManagers that looks up texture manifests by name. It can also move
 * one manifest to the front of the texture manager's order and ask whether a texture is in use.
 * Instance lookups catch TextureUnsupportedException and return false instead of propagating it.
 * The two usage checks are static and delegate straight to the texture manager.
 */
package com.sj4399.mcpetool.app.util;

import android.text.TextUtils;

import com.sj4399.comm.library.mcpe.model.Manifest;
import com.sj4399.comm.library.utils.CollectionUtil;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.mcpetool.mcpe.exception.TextureUnsupportedException;

import java.io.File;
import java.util.ArrayList;

/**
 * Eager singleton. The texture manager and the manifests are those of the game chosen at the time
 * of each call.
 */
public class TextureUsageManager {
    private static TextureUsageManager instance = new TextureUsageManager();

    private TextureUsageManager() {
    }

    public static TextureUsageManager getInstance() {
        return instance;
    }

    // Moves the last texture with the given id to the front of the texture order.
    public boolean useTextureById(String id) {
        ArrayList<Manifest> manifests;
        try {
            // If the current game does not support textures, the method returns false and the
            // texture order is not touched.
            manifests = CollectionUtil.toArrayList(McpeResManagers.getManifests());
        } catch (TextureUnsupportedException e) {
            return false;
        }
        Manifest find = null;
        for (Manifest manifest : manifests) {
            // The comparison calls equals on id, so a null id throws a NullPointerException as
            // soon as one manifest exists; unlike hasTexture, there is no empty check first.
            if (id.equals(manifest.getName())) {
                find = manifest;
            }
        }
        if (find == null) return false;
        // The texture order changes only after a match is found, so an unknown id returns false
        // and leaves the order as it was.
        addTextureToFront(find);
        return true;
    }

    public boolean hasTexture(String id) {
        // A null or empty id returns false before any manifests are loaded.
        if (TextUtils.isEmpty(id)) return false;
        Manifest[] manifests;
        try {
            manifests = McpeResManagers.getManifests();
        } catch (TextureUnsupportedException e) {
            return false;
        }
        for (Manifest manifest : manifests) {
            // The search stops at the first manifest whose name matches, since existence is all
            // that is needed.
            if (id.equals(manifest.getName())) return true;
        }
        return false;
    }

    public static boolean isUsingTextureById(String id) {
        return McpeResManagers.getTextureManager().isUsingTextureById(id);
    }

    public static boolean isUsingTextureByPath(File manifestFile) {
        // A null or missing manifest file returns false without asking the texture manager.
        // Otherwise the file's absolute path is what the manager compares.
        if (manifestFile == null || !manifestFile.exists()) return false;
        return McpeResManagers.getTextureManager().isUsingTextureByPath(manifestFile.getAbsolutePath());
    }

    private void addTextureToFront(Manifest manifest) {
        // Inserting at index 0 puts the manifest first in the manager's texture order.
        McpeResManagers.getTextureManager().addTextureOrdered(0, manifest);
    }
}
