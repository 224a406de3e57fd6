/*
 * Paid texture with the same fields as TextureEntity, kept as its own type so paid lists are typed
 * separately.
 */
package com.sj4399.mcpetool.data.source.entities;

public class TexturePayEntity extends TextureEntity {
}
