package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

/**
 * Posted when the download address of a paid resource arrived, with that resource.
 */
public class ResourceDownloadUrlEvent {
    public ResourceEntity resource;

    public ResourceDownloadUrlEvent(ResourceEntity resource) {
        this.resource = resource;
    }
}
