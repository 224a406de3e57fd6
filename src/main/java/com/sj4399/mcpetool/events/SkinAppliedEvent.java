package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.model.SkinsItem;

/**
 * Posted after a skin was applied to the game; the old skin list names the skin it applied.
 */
public class SkinAppliedEvent {
    private SkinsItem skin;

    public SkinAppliedEvent() {
    }

    public SkinAppliedEvent(SkinsItem skin) {
        this.skin = skin;
    }
}
