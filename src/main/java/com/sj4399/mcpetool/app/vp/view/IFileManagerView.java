/*
 * Callbacks for a file import and export screen. It has separate dialogs per direction, integer
 * progress, completion, a refresh with a save path, and an error text.
 */
package com.sj4399.mcpetool.app.vp.view;

public interface IFileManagerView {

    void showExportProgressDialog();

    void showImportProgressDialog();

    void updatePgregress(int progress);

    void completeOperate();

    void refreshView(String savePath);

    void showErrorDialog(String errorTip);
}
