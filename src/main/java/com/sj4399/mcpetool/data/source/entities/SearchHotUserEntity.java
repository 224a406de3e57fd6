/*
 * Declares no members of its own; it reuses RelatedHotEntity's fields and also implements
 * DisplayItem.
 */
package com.sj4399.mcpetool.data.source.entities;

public class SearchHotUserEntity extends RelatedHotEntity implements DisplayItem{
}
