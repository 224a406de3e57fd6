package com.sj4399.mcpetool.events;

/**
 * Asks a texture detail screen to reset its download state.
 */
public class TextureDownloadResetEvent {
}
