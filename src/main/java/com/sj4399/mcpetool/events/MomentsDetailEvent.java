/*
 * Wraps one MomentsDetailEntity, which is set only at construction since there is no setter, and
 * returns it through getDetail.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;

public class MomentsDetailEvent {

    private MomentsDetailEntity detail;

    public MomentsDetailEvent(MomentsDetailEntity detail) {
        this.detail = detail;
    }

    public MomentsDetailEntity getDetail() {
        return detail;
    }
}
