/*
 * Carries one TransmitPointEntity through setPoint, which returns this for chaining; getPoint
 * returns null until setPoint is called.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;

public class TransmitPointEvent {

    private TransmitPointEntity point;

    public TransmitPointEvent setPoint(TransmitPointEntity point) {
        this.point = point;
        return this;
    }

    public TransmitPointEntity getPoint() {
        return point;
    }
}
