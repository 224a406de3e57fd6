package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the game host's texture pack type (the launcher core is not rebuilt): a source of
 * game assets by path, null when it has none.
 */
public interface TexturePack {
    InputStream getInputStream(String path) throws IOException;

    long getSize(String path) throws IOException;
}
