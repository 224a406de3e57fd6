package com.sj4399.mcpetool.mcpesdk.mcpelauncher.texture;

/**
 * Stands in for the game host's TGA atlas image loader (the launcher core is not rebuilt).
 */
public class TGAImageLoader implements AtlasProvider.ImageLoader {
}
