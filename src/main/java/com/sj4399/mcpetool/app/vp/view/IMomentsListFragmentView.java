/*
 * Moments list view that inherits every callback of the home fragment view and adds none.
 */
package com.sj4399.mcpetool.app.vp.view;

public interface IMomentsListFragmentView extends IMomentsHomeFragmentView {
}
