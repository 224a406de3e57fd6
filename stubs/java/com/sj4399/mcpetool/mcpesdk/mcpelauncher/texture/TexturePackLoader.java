package com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture;

import android.content.Context;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.TexturePack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the game host's texture pack loader (the launcher core is not rebuilt): the
 * launcher has no texture packs of its own to add.
 */
public class TexturePackLoader {
    public static List<TexturePack> loadTexturePacks(Context context, List<String> failedPacks, byte[] terrainMeta, byte[] itemsMeta) {
        return new ArrayList<>();
    }
}
