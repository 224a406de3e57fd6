package com.sj4399.mcpetool.data.source.entities;

/**
 * A guide of the news home; it opens like a news item.
 */
public class StrategyItemEntity extends NewsItemEntity {
}
