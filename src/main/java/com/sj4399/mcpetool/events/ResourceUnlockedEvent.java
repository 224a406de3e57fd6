package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

/**
 * Posted after a resource was unlocked (paid), with that resource.
 */
public class ResourceUnlockedEvent {
    public ResourceEntity resource;

    public ResourceUnlockedEvent(ResourceEntity resource) {
        this.resource = resource;
    }
}
