/*
 * Adds no methods to the resource home list contract it extends.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface ISkinHomePresenter extends IResourceHomePresenter {
}
