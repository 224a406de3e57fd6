package com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.TexturePack;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the game host's texture atlas builder (the launcher core is not rebuilt): it keeps
 * the atlas paths but adds no textures, so the game's own atlas is used.
 */
public class AtlasProvider implements TexturePack {
    /** Decodes atlas images of one format. */
    public interface ImageLoader {
    }

    public final String metaPath;
    public final String atlasPath;
    public Object metaObj;
    public List<String> addedTextureNames = new ArrayList<>();

    public AtlasProvider(String metaPath, String atlasPath, String importDir, ImageLoader loader, int xScale, int yScale) {
        this.metaPath = metaPath;
        this.atlasPath = atlasPath;
    }

    public AtlasProvider(String metaPath, String importDir, String namePrefix) {
        this(metaPath, importDir, importDir, null, 1, 1);
    }

    public void initAtlas(MainActivity activity) {
        metaObj = metaPath;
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
