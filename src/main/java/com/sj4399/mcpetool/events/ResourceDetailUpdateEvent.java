package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

/**
 * Carries a resource whose detail changed, so its detail screen rebuilds its download state. It is
 * a ResourceEntityUpdateEvent, so the screens that wait for that name get it too.
 */
public class ResourceDetailUpdateEvent extends ResourceEntityUpdateEvent {

    public ResourceDetailUpdateEvent(ResourceEntity resource) {
        super(resource);
    }
}
