/*
 * Adds nothing to ResourceCollectHeaderEntity, and only gives skin collection headers their own
 * type.
 */
package com.sj4399.mcpetool.data.source.entities;

public class SkinCollectHeaderEntity extends ResourceCollectHeaderEntity {
}
