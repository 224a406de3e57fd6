/*
 * A final DisplayItem with no members, so it carries no data and cannot be subclassed.
 */
package com.sj4399.mcpetool.data.source.entities;

public final class PlaceholderItem implements DisplayItem {
}
