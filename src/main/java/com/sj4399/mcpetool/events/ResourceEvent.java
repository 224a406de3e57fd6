/*
 * Has the same shape as ResourceEntityEvent but is a distinct type holding one public
 * ResourceEntity.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

public class ResourceEvent {
    public ResourceEntity resource;

    public ResourceEvent(ResourceEntity resource) {
        this.resource = resource;
    }
}
