/*
 * A single callback that hands a backpack screen its material models, typed as a concrete
 * ArrayList.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.core.inventory.MaterialModel;

import java.util.ArrayList;

public interface IBackPackView {
    public void loadData(ArrayList<MaterialModel> list);
}
