/*
 * A single callback that hands a map editing screen the Level loaded by the map editor.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.mcsdk.editor.Level;

public interface IModifyMapView {
    public void loadLevelData(Level leveldailData);
}
