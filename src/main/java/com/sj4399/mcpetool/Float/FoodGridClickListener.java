package com.sj4399.mcpetool.Float;

/**
 * An item tapped in the float panel's food grid.
 */
class FoodGridClickListener extends ItemGridClickListener {

    FoodGridClickListener(FloatMainView view) {
        super(view);
    }
}
