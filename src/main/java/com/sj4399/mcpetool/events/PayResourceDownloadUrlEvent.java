package com.sj4399.mcpetool.events;

/**
 * Posted when the download address of a paid resource of a list arrived; the resource holds it.
 */
public class PayResourceDownloadUrlEvent {
}
