package com.sj4399.mcpetool.data.source.entities;

/**
 * JS插件: a plugin resource. Its columns are those of ResourceEntity; a downloaded plugin is stored
 * in the JsNormalEntity table, with path holding its file name.
 */
public class JsNormalEntity extends ResourceEntity {
}
