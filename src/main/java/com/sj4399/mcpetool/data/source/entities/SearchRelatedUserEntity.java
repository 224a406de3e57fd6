package com.sj4399.mcpetool.data.source.entities;

/**
 * 关键字相关（子实体）
 */
public class SearchRelatedUserEntity extends RelatedHotEntity implements DisplayItem {


}
