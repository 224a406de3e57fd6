package com.sj4399.mcpetool.data.source.entities;

/**
 * 地图: a map resource. Its columns are those of ResourceEntity; a downloaded map is stored in the
 * MapEntity table.
 */
public class MapEntity extends ResourceEntity {
}
