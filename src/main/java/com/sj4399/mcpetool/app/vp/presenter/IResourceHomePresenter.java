/*
 * Shared parent of the home screen contracts, adding nothing to list loading.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IResourceHomePresenter extends IListPresenter {
}
