package com.sj4399.mcpetool.Float;

/**
 * An item tapped in the float panel's office grid.
 */
class OfficeGridClickListener extends ItemGridClickListener {

    OfficeGridClickListener(FloatMainView view) {
        super(view);
    }
}
