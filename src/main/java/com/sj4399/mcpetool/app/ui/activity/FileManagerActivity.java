/*
 * Drives a file browser over external storage that imports files, exports files or picks one file
 * for upload. The mode and the content kind (map, skin, js or texture, numbered 0 to 3) come from
 * the launch bundle. Clicks in the head and list views come back through the callback methods, and
 * these lead into refreshView, which moves currentPath, redraws both views and toggles the empty
 * label. The select button passes the chosen files, or the bundle's export list, to a presenter
 * chosen by release channel. The presenter reports back through the progress dialog methods and
 * completeOperate. initToolBar and initViewAndData both read viewType and fileType, so they depend
 * on getBundleExtras having filled them.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IFileManagerPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.FileManagerPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.FileManagerPresenterImplCn;
import com.sj4399.mcpetool.app.vp.view.IFileManagerView;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;
import com.sj4399.mcpetool.libs.widget.filemanager.FileManagerHeadView;
import com.sj4399.mcpetool.libs.widget.filemanager.FileManagerListView;
import com.sj4399.mcpetool.libs.widget.filemanager.event.FileSelectedEvent;
import com.sj4399.mcpetool.libs.widget.filemanager.event.UploadJsEvent;
import com.sj4399.mcpetool.libs.widget.filemanager.fmListener.FileManagerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 目前该Activity作为导入导出存档，皮肤，资源包，js的文件管理器
 */
public class FileManagerActivity extends BaseActivity implements IFileManagerView, FileManagerCallBack {
    /**
     * Values of viewType; they choose the title prefix, the select button text and what a click on
     * that button does.
     */
    public static final int TYPE_VIEW_EXPORT_FILE = 0;
    public static final int TYPE_VIEW_IMPORT_FILE = 1;
    public static final int TYPE_VIEW_UPLOAD_FILE = 2;
    @Bind(R.id.filemanager_head)
    FileManagerHeadView filemanagerHead;
    @Bind(R.id.filemanager_select_btn)
    Button filemanagerSelectBtn;
    @Bind(R.id.filemanager_bottom)
    LinearLayout bottomLayout;
    @Bind(R.id.filemanager_emtpy)
    TextView filemanagerEmtpy;
    @Bind(R.id.filemanager_list)
    FileManagerListView filemanagerList;
    /**
     * Top of the browsable tree: export always starts here, import and upload fall back to it when
     * no path is saved, and a back press leaves the activity only when currentPath equals it.
     */
    private final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    private IFileManagerPresenter fileManagerPresent;
    /**
     * Folder currently shown; moved by refreshView and onBackPressed, and saved under
     * pre_filemanager_path when an import starts.
     */
    private String currentPath;
    private int viewType;
    /**
     * Created by the show*ProgressDialog methods and null until one of them runs, which is why
     * updatePgregress and completeOperate check for null.
     */
    private ProgressBar unzipPb;
    private CommonDialog progressDialog;
    /**
     * Kind of content: 0 map, 1 skin, 2 js, 3 texture, matching the title strings in initToolBar.
     * Any other value leaves the title suffix empty and makes import and export clicks do nothing.
     */
    private int fileType;
    /**
     * Files to export, built from the path strings in the bundle; it stays empty when the bundle
     * has no such array, and then an export click does nothing.
     */
    private ArrayList exportList = new ArrayList();

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so a launch without these extras acts as an
        // export of maps.
        viewType = bundle.getInt("extra_file_manager_view_type");
        fileType = bundle.getInt("extra_file_manager_file_view_type");
        String[] itemArray = bundle.getStringArray("extra_file_manager_wxport_list");
        if (itemArray != null) {
            for (String item : itemArray) {
                exportList.add(new File(item));
            }
        }
    }

    @Override
    protected void initToolBar() {
        String viewMode = "";
        switch (viewType) {
            case TYPE_VIEW_EXPORT_FILE:
                viewMode = ResourceUtils.getString(R.string.file_export);
                break;
            case TYPE_VIEW_IMPORT_FILE:
                viewMode = ResourceUtils.getString(R.string.file_import);
                break;
            case TYPE_VIEW_UPLOAD_FILE:
                viewMode = ResourceUtils.getString(R.string.action_menu_upload);
                break;
        }

        String fileType = "";
        switch (this.fileType) {
            case 0:
                fileType = ResourceUtils.getString(R.string.title_map);
                break;
            case 1:
                fileType = ResourceUtils.getString(R.string.title_skin);
                break;
            case 2:
                fileType = ResourceUtils.getString(R.string.title_js);
                break;
            case 3:
                fileType = ResourceUtils.getString(R.string.title_texture);
                break;
        }

        // Title is the mode followed by the kind. For example, viewType 1 with fileType 2 gives
        // the import string followed by the js string. An unknown value adds an empty string.
        setTitle(viewMode + fileType);
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_filemanager;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // Export always opens at ROOT_PATH. Import and upload reopen the folder last saved under
        // pre_filemanager_path, or ROOT_PATH if none is saved.
        if (viewType == TYPE_VIEW_EXPORT_FILE) {
            currentPath = ROOT_PATH;
        } else {
            currentPath = (String) PreferenceUtils.get(this, "pre_filemanager_path", ROOT_PATH);
        }

        // Both widgets call back into onHeadItemClick, onListItemClick and onListItemSelect on
        // this activity.
        filemanagerHead.setCallBack(this);
        filemanagerList.setCallBack(this);
        filemanagerList.setViewType(viewType);
        filemanagerList.setFileViewType(fileType);
        // McpePackageUtil's channel check chooses which presenter is used; both presenters take
        // this activity as their view.
        if (McpePackageUtil.isCurrentChannel()) {
            fileManagerPresent = new FileManagerPresenterImplCn(this);
        } else {
            fileManagerPresent = new FileManagerPresenter(this);
        }
        initClickEvent();
        setSelectBtn();
        // Opens the start folder and sets the empty label and the button state for it.
        refreshView(currentPath);
    }

    @Override
    protected void initRxBus() {

    }

    @Override
    public void onListItemClick(String intentPath) {
        refreshView(intentPath);
    }

    @Override
    public void onListItemSelect() {
        setSelectBtn();
    }

    @Override
    public void onHeadItemClick(String path) {
        refreshView(path);
    }

    @Override
    public void refreshView(String path) {
        // A null path re-enters with currentPath, so a caller such as the error dialog can redraw
        // the current folder without knowing it.
        if (path != null) {
            currentPath = path;

            filemanagerList.intentToDirector(currentPath);
            filemanagerHead.replaceItems(currentPath);

            // When the folder has nothing to list, the list is hidden with INVISIBLE and the empty
            // label is shown in its place.
            if (filemanagerList.isPathEmpty(currentPath)) {
                filemanagerList.setVisibility(View.INVISIBLE);
                filemanagerEmtpy.setVisibility(View.VISIBLE);
            } else {
                filemanagerList.setVisibility(View.VISIBLE);
                filemanagerEmtpy.setVisibility(View.GONE);
            }
            // The button is recomputed after every move from the list's current selection.
            setSelectBtn();
        } else {
            refreshView(currentPath);
        }
    }

    @Override
    public void showErrorDialog(String str) {
        String displayError;
        // A null message falls back to the storage failure string.
        if (str == null) {
            displayError = ResourceUtils.getString(R.string.filemanager_storage_fall);
        } else {
            displayError = str;
        }
        final CommonDialog dialog = new CommonDialog(this);
        // Dismissing also reloads the current folder and closes any open progress dialog, so a
        // failure partway through an operation does not leave the progress dialog on screen.
        dialog.setButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                refreshView(null);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }).setMessage(displayError).show();

    }

    public void initClickEvent() {
        Button selectBtn = ButterKnife.findById(this, R.id.filemanager_select_btn);
        ClickThrottle.throttleClick(selectBtn, new Action1() {
            @Override
            public void call(Object o) {
                List<File> selectList = filemanagerList.getSelectList();

                // Import needs at least one selected file. The folder is saved first so the next
                // import or upload opens here. fileType picks the presenter method, and values
                // outside 0 to 3 do nothing.
                if (viewType == TYPE_VIEW_IMPORT_FILE && selectList.size() > 0) {
                    PreferenceUtils.put(FileManagerActivity.this, "pre_filemanager_path", currentPath);
                    switch (fileType) {
                        case 0:
                            fileManagerPresent.importMaps(selectList);
                            break;
                        case 1:
                            fileManagerPresent.importSkin(selectList);
                            break;
                        case 2:
                            fileManagerPresent.importJs(selectList);
                            break;
                        case 3:
                            fileManagerPresent.importTextures(selectList);
                            break;
                    }


                } else if (viewType == TYPE_VIEW_EXPORT_FILE && exportList.size() > 0) {
                    // Export ignores the list selection: it sends the bundle's exportList and uses
                    // currentPath as the destination folder.
                    switch (fileType) {
                        case 0:
                            fileManagerPresent.exportMaps(exportList, currentPath);
                            break;
                        case 1:
                            fileManagerPresent.exportSkins(exportList, currentPath);
                            break;
                        case 2:
                            fileManagerPresent.exportJs(exportList, currentPath);
                            break;
                        case 3:
                            fileManagerPresent.exportTexture(exportList, currentPath);
                            break;
                    }
                } else if (viewType == TYPE_VIEW_UPLOAD_FILE) {
                    // Upload takes exactly one file. More than one shows a toast and keeps the
                    // screen open, none does nothing, and exactly one posts an event on RxBus and
                    // closes the activity.
                    int listSize = selectList.size();
                    if (listSize > 1) {
                        ToastUtils.show(FileManagerActivity.this, "一次只能选择一项");
                    } else if (listSize == 1) {
                        File file = selectList.get(0);
                        // Skin files are posted as FileSelectedEvent and js files as
                        // UploadJsEvent. For any other kind nothing is posted, but the activity
                        // still finishes.
                        switch (fileType) {
                            case 1:
                                FileSelectedEvent event = new FileSelectedEvent(file);
                                RxBus.getInstance().post(event);
                                break;
                            case 2:
                                UploadJsEvent jsEvent = new UploadJsEvent(file);
                                RxBus.getInstance().post(jsEvent);
                        }
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views; the other methods use these fields.
        ButterKnife.bind(this);

    }


    @Override
    public void onBackPressed() {
        // Back moves up one folder per press and leaves the activity only at ROOT_PATH. For
        // example, from ROOT_PATH/a/b one press shows ROOT_PATH/a.
        if (ROOT_PATH.equals(currentPath)) {
            super.onBackPressed();
        } else {
            File file = new File(currentPath);
            currentPath = file.getParent();
            refreshView(currentPath);
        }
    }


    private void setSelectBtn() {
        // Export changes only the label and keeps the current background. The other modes show the
        // gray empty label until a file is selected, then a green import or upload label.
        if (viewType == TYPE_VIEW_EXPORT_FILE) {
            String text = getResources().getString(R.string.filemanager_select_export);
            filemanagerSelectBtn.setText(text);
        } else if (filemanagerList.getSelectList().size() == 0) {
            filemanagerSelectBtn.setText(R.string.filemanager_select_empty);
            filemanagerSelectBtn.setBackgroundResource(R.drawable.bg_btn_gray_semi_circle_normal);
        } else if (viewType == TYPE_VIEW_IMPORT_FILE) {
            filemanagerSelectBtn.setText(R.string.filemanager_select_import);
            filemanagerSelectBtn.setBackgroundResource(R.drawable.bg_btn_green_semi_circle_normal);
        } else {
            filemanagerSelectBtn.setText(R.string.filemanager_select_upload);
            filemanagerSelectBtn.setBackgroundResource(R.drawable.bg_btn_green_semi_circle_normal);
        }
    }

    @Override
    public void showImportProgressDialog() {
        // Each call replaces progressDialog and unzipPb, so later progress updates and completion
        // go to the newest dialog.
        LayoutInflater lf = LayoutInflater.from(this);
        View dialogView = lf.inflate(R.layout.mc4399_dialog_filemanager, null, false);
        progressDialog = new CommonDialog(this);
        progressDialog.setView(dialogView).show();
        TextView pbTitle = (TextView) dialogView.findViewById(R.id.tv_filemanager_dialog);
        pbTitle.setText(ResourceUtils.getString(R.string.filemanager_import_map));
        unzipPb = (ProgressBar) dialogView.findViewById(R.id.filemanager_unzip_pb);
    }

    @Override
    public void showExportProgressDialog() {
        // Uses the same layout as the import dialog; only the title string is different.
        LayoutInflater lf = LayoutInflater.from(this);
        View dialogView = lf.inflate(R.layout.mc4399_dialog_filemanager, null, false);
        progressDialog = new CommonDialog(this);
        progressDialog.setView(dialogView).show();
        TextView pbTitle = (TextView) dialogView.findViewById(R.id.tv_filemanager_dialog);
        pbTitle.setText(ResourceUtils.getString(R.string.filemanager_export_map));
        unzipPb = (ProgressBar) dialogView.findViewById(R.id.filemanager_unzip_pb);
    }

    @Override
    public void updatePgregress(int value) {
        // Progress values are ignored until a progress dialog exists.
        if (unzipPb != null)
            unzipPb.setProgress(value);
    }

    @Override
    public void completeOperate() {
        // The activity finishes here only if a progress dialog was shown, and that dialog is
        // dismissed first.
        if (progressDialog != null) {
            progressDialog.dismiss();
            FileManagerActivity.this.finish();
        }
    }
}
