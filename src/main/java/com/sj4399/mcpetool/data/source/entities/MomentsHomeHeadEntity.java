/*
 * Holds one string, headDecorationUrl, with no Gson annotation. It is filled through the setter or
 * by field-name matching.
 */
package com.sj4399.mcpetool.data.source.entities;

/**
 * 我们的头部
 */

public class MomentsHomeHeadEntity implements DisplayItem {
    /**
     * 头饰图片
     */
    private String headDecorationUrl;

    public String getHeadDecorationUrl() {
        return headDecorationUrl;
    }

    public void setHeadDecorationUrl(String headDecorationUrl) {
        this.headDecorationUrl = headDecorationUrl;
    }
}
