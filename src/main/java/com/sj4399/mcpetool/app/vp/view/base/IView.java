/*
 * Empty marker type that other view interfaces, such as IConsumerView, extend.
 */
package com.sj4399.mcpetool.app.vp.view.base;

public interface IView {
}
