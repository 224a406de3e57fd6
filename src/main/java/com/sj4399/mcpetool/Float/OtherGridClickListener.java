package com.sj4399.mcpetool.Float;

/**
 * An item tapped in the float panel's other grid.
 */
class OtherGridClickListener extends ItemGridClickListener {

    OtherGridClickListener(FloatMainView view) {
        super(view);
    }
}
