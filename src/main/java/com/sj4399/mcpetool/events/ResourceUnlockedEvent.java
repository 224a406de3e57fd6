package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

/**
 * Posted after a resource was unlocked (paid), with that resource. It is a ResourceUnlockEvent, so
 * the screens that wait for that name get it too.
 */
public class ResourceUnlockedEvent extends ResourceUnlockEvent {

    public ResourceUnlockedEvent(ResourceEntity resource) {
        super(resource);
    }
}
