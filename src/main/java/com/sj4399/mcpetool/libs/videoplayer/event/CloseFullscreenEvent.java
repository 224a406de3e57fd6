package com.sj4399.mcpetool.libs.videoplayer.event;

/**
 * Posted when the full-screen player asks to be closed (its back button).
 */
public class CloseFullscreenEvent {
}
