/*
 * Drives the skin upload form. The user picks a file through the file manager, and a
 * FileSelectedEvent fills skinPath and skinName and renders a preview. The upload button validates
 * the form, packs the skin with the thumbnails, and hands the packed file to the presenter.
 * Progress is reported by posting UploadProgressEvent values on RxBus. On success, the form is
 * cleared and data is reloaded.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceExporter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.skin.SkinModel;
import com.sj4399.mcpetool.app.widget.McChooseButton;
import com.sj4399.mcpetool.events.SubmissionSuccessEvent;
import com.sj4399.mcpetool.events.UploadProgressEvent;
import com.sj4399.mcpetool.libs.widget.filemanager.event.FileSelectedEvent;

import java.io.File;
import java.io.InvalidObjectException;

import rx.functions.Action1;

public class SkinSubmissionFragment extends ScreencutResourceSubmissionFragment {

    private static final String TAG = "SkinSubmissionFragment";

    /**
     * Set together by a file selection and cleared together by resetSkinPreview; a null or empty
     * skinPath makes checkUploadForm report an error.
     */
    private String skinPath = null;
    private String skinName = null;

    @Bind(R.id.image_submission_skin_preview)
    ImageView mPreviewImage;

    public static SkinSubmissionFragment newInstance() {
        return new SkinSubmissionFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        uploadBtn.setText(ResourceUtils.getString(R.string.skin_upload));
        mChooseButton.setSelectButtonText(ResourceUtils.getString(R.string.error_submission_unselect_upload_skin));
        mChooseButton.setReSelectIconResource(R.drawable.icon_home_skin);

        mThumbTitleView.setTitle(ResourceUtils.getString(R.string.thumbnail_text_skin))
                        .append(thumbnailAttention);
        // Hiding the screenshot title and grid leaves thumbnails as the only images collected,
        // matching packSkin, which takes no screenshot list.
        mScreenCutTitleView.setVisibility(View.GONE);
        mScreenCutGrid.setVisibility(View.GONE);
        initListeners();
        // Requests the config for type "2", the same value getSubmissionType returns.
        presenter.loadConfig("2");
    }

    @Override
    protected CharSequence getThumbnailAttentionText() {
        return getString(R.string.thumbnail_attention_skin);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Select and reselect both open the full file manager with mode 1; the path is only picked
        // up by the FileSelectedEvent subscription in initRxBus.
        mChooseButton.setOnChooseButtonClickListener(new McChooseButton.OnChooseButtonClickListener() {
            @Override
            public void onSelectButtonClick(View view) {
                AppNavigator.openFileManagerFull(getActivity(), 1);
            }

            @Override
            public void onReselectButtonClick(View view) {
                AppNavigator.openFileManagerFull(getActivity(), 1);
            }
        });
        ClickThrottle.throttleClick(uploadBtn, new Action1() {
            @Override
            public void call(Object o) {
                doUploadProgress();
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_submission_skin;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(FileSelectedEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onSkinFileSelected((FileSelectedEvent) o);
            }

            public void onSkinFileSelected(FileSelectedEvent fileSelectedEvent) {
                Logger.debug(TAG, fileSelectedEvent.file.getAbsolutePath());
                skinPath = fileSelectedEvent.file.getAbsolutePath();
                // Every ".png" occurrence is stripped, so "steve.png" becomes "steve"; the name is
                // shown on the choose button, which later supplies the upload name.
                skinName = fileSelectedEvent.file.getName().replace(".png", "");
                mChooseButton.setResourceName(skinName);
                // skinPath is stored before decoding, so an invalid file must be cleared again in
                // the catch branch.
                Bitmap skinBm = BitmapFactory.decodeFile(fileSelectedEvent.file.getAbsolutePath());
                try {
                    SkinModel skinModel = new SkinModel("", skinBm);
                    mPreviewImage.setImageBitmap(skinModel.renderPreview(true));
                    mPreviewImage.setBackgroundColor(ResourceUtils.getColorCompat(R.color.app_background));
                } catch (InvalidObjectException e) {
                    resetSkinPreview();
                    ToastUtils.show(getActivity(), "请选择正确的皮肤文件");
                }
            }
        }));
    }

    @Override
    protected void doUploadProgress() {
        // A remaining count of exactly zero blocks the upload with a toast before any validation
        // runs.
        if (lastCount == 0) {
            ToastUtils.show(getActivity(), "今天可上传的次数用完了!");
            return;
        }

        // checkUploadForm returns true when errors exist, so the body runs only for a valid form.
        if (!checkUploadForm()) {
            if (!NetworkUtils.isConnected(getActivity())) {
                showSnackBarByNetError();
                return;
            }
            // Read now, on the click, because the callback below runs only after packing finishes.
            final String summary = mSummaryEdit.getText().toString();
            //进度跳到10%
            RxBus.getInstance().post(new UploadProgressEvent(10));
            //先生成文件
            ResourceExporter.packSkin(skinPath, mThumbnailPhotos)
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    onSkinFileProcessed((File)o);
                                }

                                public void onSkinFileProcessed(File file) {
                                    //文件操作结束后开始上传
                                    RxBus.getInstance().post(new UploadProgressEvent(20));
                                    // The name comes from the choose button, which holds skinName,
                                    // and the category id from the adapter item at
                                    // categorySelectedPos.
                                    presenter.uploadSkin(mChooseButton.getResourceName(), myCategoryAdapter.getItem(
                                            categorySelectedPos).getId(), summary, file);
                                }
                            }, new Action1() {

                                @Override
                                public void call(Object o) {
                                    onSkinProcessError((Throwable)o);
                                }

                                // A packing failure only posts progress value 11; no upload is
                                // attempted.
                                public void onSkinProcessError(Throwable throwable) {
                                    RxBus.getInstance().post(new UploadProgressEvent(11));
                                }
                            });
        }
    }

    /**
     * Counts the shared form errors plus a missing skin, which also shows a toast; for example,
     * one common error and no skin gives 2, so it returns true.
     */
    private boolean checkUploadForm() {
        int errorFormItemCount = checkCommonForm();
        //check skin
        if (StringUtils.isEmpty(skinPath)) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_unselect_upload_skin));
            errorFormItemCount++;
        }
        return (errorFormItemCount > 0);
    }

    @Override
    public void showUploadSuccess() {
        // Must run before resetForm, which sets skinName to null; passes type 1 with the current
        // skinName.
        AppNavigator.openSubmissionResult(getActivity(), 1, skinName);
        resetForm();
        onReloadData();
        RxBus.getInstance().post(new SubmissionSuccessEvent());
    }

    private void resetForm() {
        resetSkinPreview();
        mSummaryEdit.setText("");
        categorySelectedPos = -1;
        mThumbnailPhotos.clear();
        mThumbnailImage.setImageBitmap(null);
        ResourceExporter.clearCacheDirs();
    }

    /**
     * Also used after a rejected skin file, so it clears only the skin choice and preview, not the
     * rest of the form.
     */
    private void resetSkinPreview() {
        // 清空皮肤
        mChooseButton.reset();
        skinName = null;
        skinPath = null;
        mPreviewImage.setImageBitmap(null);
        mPreviewImage.setBackgroundResource(R.drawable.img_skin_default);
    }

    @Override
    protected String getSubmissionType() {
        return "2";
    }
}
