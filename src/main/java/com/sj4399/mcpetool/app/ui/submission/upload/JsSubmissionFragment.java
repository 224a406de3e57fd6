/*
 * Drives the .js submission form, where the user picks a file, a cover, screenshots and game
 * versions. The fragment packs them into one file and hands it to the presenter for upload. The
 * picked file arrives as an UploadJsEvent on the RxBus, and its path is kept in jsPath. An upload
 * runs in a fixed order: daily-limit check, form validation, network check, packing, then
 * submission, with UploadProgressEvent values posted along the way. On success the fragment opens
 * the result screen, clears the form and calls onReloadData.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.grid.FullGridView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceExporter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;
import com.sj4399.mcpetool.app.widget.McChooseButton;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.events.SubmissionSuccessEvent;
import com.sj4399.mcpetool.events.UploadProgressEvent;
import com.sj4399.mcpetool.libs.widget.filemanager.event.UploadJsEvent;

import java.io.File;

import rx.functions.Action1;

public class JsSubmissionFragment extends ScreencutResourceSubmissionFragment {

    private static final String TAG = "JsSubmissionFragment";

    /**
     * Absolute path of the chosen file; it is null until an UploadJsEvent arrives and again after
     * resetForm, and checkUploadForm treats an empty value as not selected.
     */
    String jsPath = null;
    @Bind(R.id.flow_submission_apply_versions)
    protected FullGridView mApplyVersionGrid;
    @Bind(R.id.catalog_submission_apply_version)
    McCatalogTitleView mApplyVersionTitleView;

    private MyApplyVersionAdapter mApplyVersionAdapter;


    public static JsSubmissionFragment newInstance() {
        return new JsSubmissionFragment();
    }

    /**
     * Uses mApplyVersionAdapter, which initViewAndData creates, so a config must not arrive before
     * the view is set up.
     */
    @Override
    public void showConfig(SubmissionConfigsEntity config) {
        super.showConfig(config);

        // 适用版本
        mApplyVersionAdapter.replaceAll(config.getGameVersions());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_submission_js;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        uploadBtn.setText(ResourceUtils.getString(R.string.js_upload));
        mChooseButton.setReSelectIconResource(R.drawable.icon_home_js);
        mChooseButton.setSelectButtonText(ResourceUtils.getString(R.string.error_submission_unselect_upload_js));
        mThumbTitleView.setTitle(ResourceUtils.getString(R.string.thumbnail_text_js)).append(thumbnailAttention);
        mScreenCutTitleView.setTitle(ResourceUtils.getString(R.string.screencut_text_js));

        initApplyVersionGrid();
    }

    @Override
    protected String getSubmissionType() {
        return "3";
    }

    protected void initApplyVersionGrid() {
        mApplyVersionAdapter = new MyApplyVersionAdapter(getActivity(), null);
        mApplyVersionGrid.setAdapter(mApplyVersionAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Select and reselect both open the full file manager with the same argument 2, and the
        // chosen file comes back through the UploadJsEvent subscription in initRxBus.
        mChooseButton.setOnChooseButtonClickListener(new McChooseButton.OnChooseButtonClickListener() {
            @Override
            public void onSelectButtonClick(View v) {
                AppNavigator.openFileManagerFull(getActivity(), 2);
            }

            @Override
            public void onReselectButtonClick(View v) {
                AppNavigator.openFileManagerFull(getActivity(), 2);
            }
        });
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // js
        rxSubscription.add(RxBus.getInstance().subscribeAction(UploadJsEvent.class, new Action1<UploadJsEvent>() {
            @Override
            public void call(UploadJsEvent event) {
                onUploadJsEvent(event);
            }

            public void onUploadJsEvent(UploadJsEvent event) {
                jsPath = event.file.getAbsolutePath();
                mChooseButton.setResourceName(event.file.getName());
            }
        }));
    }

    /**
     * Each gate returns early without posting any progress event, so packing starts only once the
     * daily limit, the form and the network all pass.
     */
    @Override
    protected void doUploadProgress() {
        // 若达到当日上限
        if (lastCount == 0) {
            ToastUtils.show(getActivity(), "今天可上传的次数用完了!");
            return;
        }

        // 提交合法性判断
        boolean isError = checkUploadForm();
        if (isError) {return;}
        if (!NetworkUtils.isConnected(getActivity())) {
            showSnackBarByNetError();
            return;
        }

        // Taken before packing and held final so the callback can use it.
        final String summary = mSummaryEdit.getText().toString();
        // 打包
        RxBus.getInstance().post(new UploadProgressEvent(10));
        ResourceExporter.packJs(jsPath, mThumbnailPhotos, mOriginScreenCutPhotos)
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        onFileReady(file);
                    }

                    public void onFileReady(File file) {
                        // Progress 20 marks the packed file as ready; the category id comes from
                        // categorySelectedPos, so it must hold a valid index here, and the
                        // selected versions are joined with a "," separator.
                        RxBus.getInstance().post(new UploadProgressEvent(20));
                        // 提交表单
                        presenter.uploadJs(mChooseButton.getResourceName(), myCategoryAdapter.getItem(categorySelectedPos).getId(), summary,
                                StringUtils.join(mApplyVersionAdapter.getSelectedGameVersions(), ","), file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onUploadError(throwable);
                    }

                    public void onUploadError(Throwable throwable) {
                        // A packing failure is logged and reported with progress value 11, and no
                        // submission is made.
                        Logger.error(TAG, throwable.getMessage(), throwable);
                        RxBus.getInstance().post(new UploadProgressEvent(11));
                    }
                });
    }

    /**
     * Runs every check even after one fails, so each title view's error marker is updated in one
     * pass. It returns true when at least one check failed, counting those found by
     * checkCommonForm.
     */
    private boolean checkUploadForm() {
        // 检测表单合法性
        int errorCount = checkCommonForm();

        // 已选择的js文件
        if (StringUtils.isEmpty(jsPath)) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_unselect_upload_js));
            errorCount += 1;
        }

        // 适用版本
        if (mApplyVersionAdapter.getSelectedGameVersions().isEmpty()) {
            mApplyVersionTitleView.showErrorMsg(true);
            errorCount += 1;
        } else {
            mApplyVersionTitleView.showErrorMsg(false);
        }

        // 封面
        if (mThumbnailPhotos.size() == 0) {
            // 显示提示文字
            mThumbTitleView.showErrorMsg(true);
            errorCount += 1;
        } else {
            mThumbTitleView.showErrorMsg(false);
        }

        // 原图
        if (mOriginScreenCutPhotos.size() < 3) {
            // At least three screenshots are needed: two set the error marker, three clear it.
            mScreenCutTitleView.showErrorMsg(true);
            errorCount += 1;
        } else {
            mScreenCutTitleView.showErrorMsg(false);
        }

        return errorCount > 0;
    }

    @Override
    public void showUploadSuccess() {
        // Strips ".js" from the file name, so "tools.js" becomes "tools"; String.replace removes
        // every occurrence. The name is read here, before resetForm resets the button.
        AppNavigator.openSubmissionResult(getActivity(), 2, mChooseButton.getResourceName().replace(".js", ""));
        resetForm();
        onReloadData();
        RxBus.getInstance().post(new SubmissionSuccessEvent());
    }

    /**
     * Returns each input to its empty state, and a categorySelectedPos of -1 means no category; it
     * calls showScreenGrid after emptying the screenshot list, and also clears the exporter's
     * cache directories.
     */
    private void resetForm() {
        mChooseButton.reset();
        jsPath = null;
        mThumbnailPhotos.clear();
        mThumbnailImage.setImageBitmap(null);   // 封面
        mApplyVersionAdapter.clearSelectedGameVersions();             // 适用版本
        mSummaryEdit.setText("");
        mOriginScreenCutPhotos.clear();
        showScreenGrid();
        categorySelectedPos = -1;

        ResourceExporter.clearCacheDirs();
    }
}
