/*
 * Declares no members, so instances carry no data and differ from other DisplayItem objects only
 * by type.
 */
package com.sj4399.mcpetool.data.source.entities;

public class MomentsDetailHeadEntity implements DisplayItem {
}
