/*
 * Header item for a topic list that carries the topped topics. Because it is a DisplayItem, it can
 * sit in a DisplayPage item list alongside other entries.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

import java.util.List;

public class TopicListHeaderEntity extends BaseEntity implements DisplayItem {

    private List<TopicDetailSub> topList;

    public List<TopicDetailSub> getTopList() {
        return topList;
    }

    public void setTopList(List<TopicDetailSub> topList) {
        this.topList = topList;
    }
}
