package com.sj4399.mcpetool.Float;

/**
 * An item tapped in the float panel's tools grid.
 */
class ToolsGridClickListener extends ItemGridClickListener {

    ToolsGridClickListener(FloatMainView view) {
        super(view);
    }
}
