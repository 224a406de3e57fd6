package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

/**
 * Carries a resource whose detail changed, so its detail screen rebuilds its download state.
 */
public class ResourceDetailUpdateEvent {
    public ResourceEntity resource;

    public ResourceDetailUpdateEvent(ResourceEntity resource) {
        this.resource = resource;
    }
}
