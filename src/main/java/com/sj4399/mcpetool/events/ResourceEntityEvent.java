/*
 * Wraps one ResourceEntity in a public field that can be replaced after construction.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

public class ResourceEntityEvent {
    public ResourceEntity resource;

    public ResourceEntityEvent(ResourceEntity resource) {
        this.resource = resource;
    }
}
