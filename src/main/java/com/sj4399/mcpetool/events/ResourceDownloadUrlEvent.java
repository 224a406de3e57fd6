package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

/**
 * Posted when the download address of a paid resource arrived, with that resource. It is a
 * ResourceDetailUpdateEvent, so the detail screen that asked for it rebuilds its download state.
 */
public class ResourceDownloadUrlEvent extends ResourceDetailUpdateEvent {

    public ResourceDownloadUrlEvent(ResourceEntity resource) {
        super(resource);
    }
}
