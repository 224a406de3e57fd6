package com.sj4399.mcpetool.data.source.entities;

/**
 * Adds nothing; it gives skin collection responses their own type.
 */
public class SkinCollectionsListEntity extends ResourceCollectionsListEntity {
}
