/*
 * Lists three resource listing categories, each carrying the string type segment that getType
 * returns for requests.
 */
package com.sj4399.mcpetool.data.source.enums;

public enum ResourceCategoryEnum {
    EDITOR_CHOICE("category"), //编辑推荐
    HOT("cateHot"),//热门推荐
    LABEL("label");//标签搜索

    private String type;

    ResourceCategoryEnum(String type) {
        this.type =type;
    }

    public String getType() {
        return type;
    }
}
