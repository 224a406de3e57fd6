package com.sj4399.mcpetool.app.mvp.presenter;

/**
 * Loads the three sections of one user's resources.
 */
public interface SubmissionListPresenter {

    void loadData(String userId);
}
