package com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.TexturePack;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the game host's resource pack manifest patcher (the launcher core is not
 * rebuilt): it records the texture names added by the atlases and serves no changed manifest.
 */
public class ResourcePackManifestProvider implements TexturePack {
    private final String manifestPath;
    private final List<String> textures = new ArrayList<>();

    public ResourcePackManifestProvider(String manifestPath) {
        this.manifestPath = manifestPath;
    }

    public void init(MainActivity activity) {
    }

    public void addTextures(List<String> names) {
        textures.addAll(names);
    }

    @Override
    public InputStream getInputStream(String path) {
        return null;
    }

    @Override
    public long getSize(String path) {
        return 0;
    }
}
