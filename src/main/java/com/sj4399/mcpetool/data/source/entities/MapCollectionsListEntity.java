package com.sj4399.mcpetool.data.source.entities;

/**
 * Adds nothing; it gives map collection responses their own type.
 */
public class MapCollectionsListEntity extends ResourceCollectionsListEntity {
}
