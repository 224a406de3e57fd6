/*
 * Single-method callback run after a hover container has been hidden.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.listener;

public interface OnHidedHoverListener {

    /**
     * 用于container隐藏的callback
     *
     * 可见性改变之后的callback
     */
    void onHideHover();
}
