/*
 * Extends the deletion callbacks with one flag that tells the home submission list whether it is
 * empty.
 */
package com.sj4399.mcpetool.app.vp.view;

public interface IHomeSubmissionListView extends IDeleteSubmissionView {
    void showSubmissionEmpty(boolean isEmpty);

}
