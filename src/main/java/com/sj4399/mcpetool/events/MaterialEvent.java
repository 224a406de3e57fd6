/*
 * Carries one MaterialModel. setMaterial returns this, so new MaterialEvent().setMaterial(m)
 * builds the event in one expression; getMaterial returns null before that call.
 */
package com.sj4399.mcpetool.events;

import com.sj4399.mcpetool.core.inventory.MaterialModel;

public class MaterialEvent {
    private MaterialModel material;

    public MaterialEvent setMaterial(MaterialModel material) {
        this.material = material;
        return this;
    }

    public MaterialModel getMaterial() {
        return material;
    }
}
