package com.sj4399.mcpetool.events;

/**
 * Posted when the download address of a paid resource could not be had.
 */
public class PayResourceDownloadUrlEvent {
}
