/*
 * Adds nothing to the refreshable list contract of load and load-more.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IResourceSubmissionListPresenter extends IListPresenter{
}
