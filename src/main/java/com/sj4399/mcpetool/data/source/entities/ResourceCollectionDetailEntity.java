package com.sj4399.mcpetool.data.source.entities;

/**
 * A resource collection: its header; subclasses add the collection's list.
 */
public class ResourceCollectionDetailEntity extends ResourceCollectHeaderEntity {
}
