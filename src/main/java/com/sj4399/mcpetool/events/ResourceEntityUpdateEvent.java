package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

/**
 * Carries a resource whose data changed, so its detail screen shows the new data.
 */
public class ResourceEntityUpdateEvent {
    public ResourceEntity resource;

    public ResourceEntityUpdateEvent(ResourceEntity resource) {
        this.resource = resource;
    }
}
