/*
 * Video-specific type for a resource collection list; it adds nothing to its parent.
 */
package com.sj4399.mcpetool.data.source.entities;

public class VideoCollectionListEntity extends ResourceCollectionsListEntity {
}
