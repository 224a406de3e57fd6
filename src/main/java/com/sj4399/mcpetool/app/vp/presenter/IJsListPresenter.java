/*
 * Adds no methods beyond the category-aware resource list contract it extends.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IJsListPresenter extends IResourceListPresenter {
}
