package com.sj4399.mcpetool.events;

/**
 * Posted when a texture download finished; carries nothing but its type.
 */
public class TextureDownloadFinishEvent {
}
