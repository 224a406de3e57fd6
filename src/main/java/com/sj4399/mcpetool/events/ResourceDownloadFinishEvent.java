package com.sj4399.mcpetool.events;

/**
 * Posted when a resource download finished; carries nothing but its type.
 */
public class ResourceDownloadFinishEvent {
}
