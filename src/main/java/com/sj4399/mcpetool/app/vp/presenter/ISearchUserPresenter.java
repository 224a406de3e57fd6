/*
 * Adds follow or unfollow, by target id and status string, to search.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface ISearchUserPresenter extends ISearchPresenter {
    void fansAttention(String targetId, String status);
}
