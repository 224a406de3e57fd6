/*
 * Drives the map submission form, where the user picks a local world through a dialog and adds a
 * cover, screenshots, a summary and game versions. The fragment packs the world folder with the
 * images into one file for the presenter to upload. The chosen world arrives on the RxBus as a
 * StringPairEvent, whose first value is the display name and whose second is the world folder. An
 * upload runs in this order: daily-limit check, form validation, network check, packing, then
 * submission, with UploadProgressEvent values posted between steps. Success opens the result
 * screen, clears the form and calls onReloadData.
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
import com.sj4399.mcpetool.app.widget.dialog.McMapWorldDialogFragment;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.events.StringPairEvent;
import com.sj4399.mcpetool.events.SubmissionSuccessEvent;
import com.sj4399.mcpetool.events.UploadProgressEvent;
import com.sj4399.mcpetool.mcpe.McpeResManagers;

import java.io.File;

import rx.functions.Action1;

public class MapSubmissionFragment extends ScreencutResourceSubmissionFragment {

    private static final String TAG = "MapSubmissionFragment";

    /**
     * Display name of the picked map, kept for the success screen.
     */
    String resourceName = null;
    /**
     * World folder to pack; null means no map is chosen, which checkUploadForm reports as an
     * error.
     */
    private String curWorldFolder = null;
    @Bind(R.id.flow_submission_apply_versions)
    FullGridView mApplyVersionGrid;
    @Bind(R.id.catalog_submission_apply_version)
    McCatalogTitleView mApplyVersionTitleView;

    private MyApplyVersionAdapter myApplyVersionAdapter;

    public static MapSubmissionFragment newInstance() {
        return new MapSubmissionFragment();
    }

    /**
     * Creates the version adapter here, so showConfig must not run before this method.
     */
    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);

        uploadBtn.setText(ResourceUtils.getString(R.string.map_upload));
        mChooseButton.setSelectButtonText(ResourceUtils.getString(R.string.error_submission_unselect_upload_map));
        mApplyVersionTitleView.setTitle("地图适用版本");
        myApplyVersionAdapter = new MyApplyVersionAdapter(getContext());
        mApplyVersionGrid.setAdapter(myApplyVersionAdapter);
        mThumbTitleView.setTitle(ResourceUtils.getString(R.string.thumbnail_text_map)).append(thumbnailAttention);
        mScreenCutTitleView.setTitle(ResourceUtils.getString(R.string.screencut_text_map));
    }

    /**
     * Opens the world picker only when at least one local map exists; otherwise a toast is shown
     * and nothing is selected.
     */
    private void showChooseMap() {
        if (McpeResManagers.getLocalMaps().isEmpty())
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_no_map));
        else
            McMapWorldDialogFragment.newInstance().show(getChildFragmentManager(), "dialog");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_submission_map;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // 被选中的地图
        rxSubscription.add(RxBus.getInstance().subscribeAction(StringPairEvent.class, new Action1<StringPairEvent>() {
            @Override
            public void call(StringPairEvent event) {
                onStringPair(event);
            }

            public void onStringPair(StringPairEvent event) {
                if (event != null) {
                    resourceName = event.first;
                    mChooseButton.setResourceName(event.first);
                    curWorldFolder = event.second;
                }
            }
        }));
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // 选择按钮
        mChooseButton.setOnChooseButtonClickListener(new McChooseButton.OnChooseButtonClickListener() {
            @Override
            public void onSelectButtonClick(View v) {
                showChooseMap();
            }

            @Override
            public void onReselectButtonClick(View v) {
                showChooseMap();
            }
        });
    }

    @Override
    public void showConfig(SubmissionConfigsEntity config) {
        super.showConfig(config);

        myApplyVersionAdapter.replaceAll(config.getGameVersions());
    }

    /**
     * Each failing gate returns before any progress event is posted, so packing starts only after
     * every check passes.
     */
    @Override
    protected void doUploadProgress() {
        // 若未选定则return, 否则1.打成map文件并且弹进度条 2.提交.
        // 若达到当日上限
        if (lastCount == 0) {
            ToastUtils.show(getActivity(), "今天可上传的次数用完了!");
            return;
        }

        // 提交合法性判断
        boolean isError = checkUploadForm();

        if (isError) {return;}
        if (!NetworkUtils.isConnected(getActivity())) {showSnackBarByNetError();return;}

        // Read before packing and held final for use inside the callback.
        final String summary = mSummaryEdit.getText().toString();
        // 打包
        RxBus.getInstance().post(new UploadProgressEvent(10));
        // Packs the world folder chosen in the dialog, while the upload sends the name shown on
        // the choose button.
        ResourceExporter.packMap(curWorldFolder, mThumbnailPhotos, mOriginScreenCutPhotos)
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        onFileReady(file);
                    }

                    public void onFileReady(File file) {
                        // 提交表单
                        RxBus.getInstance().post(new UploadProgressEvent(20));
                        // The category id comes from categorySelectedPos, which must be a valid
                        // index here, since resetForm sets it to -1.
                        presenter.uploadMap(mChooseButton.getResourceName(), myCategoryAdapter.getItem(categorySelectedPos).getId(),
                                summary, StringUtils.join(",", myApplyVersionAdapter.getSelectedGameVersions()), file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onUploadError(throwable);
                    }

                    public void onUploadError(Throwable throwable) {
                        // A packing error is logged and reported as progress value 11, and nothing
                        // is uploaded.
                        Logger.error(TAG, throwable.getMessage(), throwable);
                        RxBus.getInstance().post(new UploadProgressEvent(11));
                    }
                });
    }

    /**
     * Counts failures from the shared checks plus the map, version, cover and screenshot checks.
     * All checks run so every error marker is refreshed, and true means the form is invalid.
     */
    private boolean checkUploadForm() {
        // 检测表单合法性
        int checkCount = checkCommonForm();
        //  已选地图
        if (StringUtils.isEmpty(curWorldFolder)) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_unselect_upload_map));
            ++checkCount;
        }
        // 适用版本
        if (StringUtils.isEmpty(myApplyVersionAdapter.getSelectedGameVersions())) {
            mApplyVersionTitleView.showErrorMsg(true);
            ++checkCount;
        } else {
            mApplyVersionTitleView.showErrorMsg(false);
        }
        // 封面
        if (mThumbnailPhotos.size() == 0) {
            // 显示提示文字
            mThumbTitleView.showErrorMsg(true);
            ++checkCount;
        } else {
            mThumbTitleView.showErrorMsg(false);
        }
        // 原图
        if (mOriginScreenCutPhotos.size() < 3) {
            // Fewer than three screenshots is an error: two set the marker, three pass.
            mScreenCutTitleView.showErrorMsg(true);
            ++checkCount;
        } else {
            mScreenCutTitleView.showErrorMsg(false);
        }
        return checkCount > 0;
    }

    @Override
    public void showUploadSuccess() {
        // Passes resourceName from the last StringPairEvent to the result screen before resetForm
        // resets the chooser.
        AppNavigator.openSubmissionResult(getActivity(), 0, resourceName);
        resetForm();
        onReloadData();
        RxBus.getInstance().post(new SubmissionSuccessEvent());
    }

    /**
     * Clears the world folder, images, versions and summary, and sets the category to -1 (none).
     * It calls showScreenGrid after emptying the screenshot list and then clears the exporter's
     * cache directories.
     */
    private void resetForm() {
        mChooseButton.reset();
        curWorldFolder = null;
        mThumbnailPhotos.clear();
        mThumbnailImage.setImageBitmap(null);   // 封面
        myApplyVersionAdapter.clearSelectedGameVersions();         // 适用版本
        mSummaryEdit.setText("");
        mOriginScreenCutPhotos.clear();
        showScreenGrid();
        categorySelectedPos = -1;
        ResourceExporter.clearCacheDirs();
    }

    @Override
    protected String getSubmissionType() {
        return "1";
    }
}
