package com.sj4399.mcpetool.mcpesdk.floatview.entity;

/**
 * One entity type offered by the float panel, with its shown name and name resource (tag).
 */
public class FloatAnimalDataItem {
    private String names;
    private EntityType entityType;
    private Integer tag;

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }
}
