/*
 * Shows ornament items by passing ItemDataRegistry.ornamentItems to the inherited loadMaterials
 * after the base onCreate, and supplies no header view.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.data.ItemDataRegistry;

public class ModInventoryOmamentFragment extends ModInventoryBaseFragment{
    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMaterials(ItemDataRegistry.ornamentItems);
    }
}
