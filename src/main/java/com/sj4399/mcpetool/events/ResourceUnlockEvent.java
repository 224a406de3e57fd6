package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

/**
 * Carries a resource that was unlocked, so screens showing it mark it as paid.
 */
public class ResourceUnlockEvent {
    public ResourceEntity resource;

    public ResourceUnlockEvent(ResourceEntity resource) {
        this.resource = resource;
    }
}
