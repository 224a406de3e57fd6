package com.sj4399.mcpetool.Float;

/**
 * An item tapped in the float panel's block grid.
 */
class BlockGridClickListener extends ItemGridClickListener {

    BlockGridClickListener(FloatMainView view) {
        super(view);
    }
}
