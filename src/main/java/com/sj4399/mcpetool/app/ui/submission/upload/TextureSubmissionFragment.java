/*
 * Drives the texture upload form. A texture is chosen through McTextureListDialogFragment, and the
 * TextureSelectedEvent subscription stores its path and name; game versions arrive through
 * showConfig and resolutions through setResolutionData into two grids. doUploadProgress validates
 * every field, packs the texture with thumbnails and original screenshots, then hands the file,
 * joined versions and chosen resolution to the presenter. Progress is posted as
 * UploadProgressEvent values, and a reported success opens the result page, resets the form and
 * reloads data.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.base.SimpleBaseAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.EmptyUtils;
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
import com.sj4399.mcpetool.app.widget.dialog.McTextureListDialogFragment;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.TitleEntity;
import com.sj4399.mcpetool.events.SubmissionSuccessEvent;
import com.sj4399.mcpetool.events.TextureSelectedEvent;
import com.sj4399.mcpetool.events.UploadProgressEvent;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class TextureSubmissionFragment extends ScreencutResourceSubmissionFragment {

    private static final String TAG = "JsSubmissionFragment";

    /**
     * Only set by the TextureSelectedEvent subscription and cleared by resetForm; a null or empty
     * value fails validation.
     */
    private String texturePath = null;

    /**
     * Recreated by every setResolutionData call, so a new resolution list also drops the previous
     * choice.
     */
    private ResolutionAdapter resolutionAdapter;
    private ResourceSubmissionFragment.MyApplyVersionAdapter mApplyVersionAdapter;
    @Bind(R.id.flow_submission_apply_versions)
    protected FullGridView mApplyVersionGrid;

    @Bind(R.id.flow_submission_apply_resolutions)
    protected FullGridView mApplyResolutionGrid;

    @Bind(R.id.catalog_submission_apply_version)
    McCatalogTitleView mApplyVersionTitleView;

    @Bind(R.id.catalog_submission_apply_resolution)
    McCatalogTitleView mApplyResolutionTitleView;

    public static TextureSubmissionFragment newInstance() {
        return new TextureSubmissionFragment();
    }

    @Override
    public void showConfig(SubmissionConfigsEntity entity) {
        super.showConfig(entity);
        // Refills the version grid with the config's game versions after the parent has applied
        // the rest of the config.
        mApplyVersionAdapter.replaceAll(entity.getGameVersions());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_submission_texture;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        mApplyVersionTitleView.setTitle("材质适用版本");
        uploadBtn.setText(ResourceUtils.getString(R.string.texture_upload));
        mChooseButton.setReSelectIconResource(R.drawable.icon_home_texture);
        mChooseButton.setSelectButtonText(ResourceUtils.getString(R.string.error_submission_unselect_upload_texture));
        mThumbTitleView.setTitle(ResourceUtils.getString(R.string.thumbnail_text_texture))
                       .append(thumbnailAttention);
        mScreenCutTitleView.setTitle(ResourceUtils.getString(R.string.screencut_text_texture));
        // showConfig, invalidForm and resetForm all use mApplyVersionAdapter, which is created
        // only here.
        initApplyVersionGrid();
    }

    protected void initApplyVersionGrid() {
        // Starts with a null list; showConfig later replaces all items.
        mApplyVersionAdapter = new ResourceSubmissionFragment.MyApplyVersionAdapter(getActivity(), null);
        mApplyVersionGrid.setAdapter(mApplyVersionAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Both buttons open the texture list dialog; the path is only picked up by the
        // TextureSelectedEvent subscription in initRxBus.
        mChooseButton.setOnChooseButtonClickListener(new McChooseButton.OnChooseButtonClickListener() {
            @Override
            public void onSelectButtonClick(View view) {
                McTextureListDialogFragment.loadTextures(TextureSubmissionFragment.this);
            }

            @Override
            public void onReselectButtonClick(View view) {
                McTextureListDialogFragment.loadTextures(TextureSubmissionFragment.this);
            }
        });
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureSelectedEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onTextureSelected((TextureSelectedEvent)o);
            }

            public void onTextureSelected(TextureSelectedEvent event) {
                // Stores the selected path for packing; the name set on the choose button is what
                // gets passed on upload and on success.
                TextureSubmissionFragment.this.texturePath = event.path;
                mChooseButton.setResourceName(event.name);
            }
        }));
    }

    @Override
    protected void setResolutionData(List<TitleEntity> titleEntityList) {
        super.setResolutionData(titleEntityList);
        // A new adapter starts with no chosen resolution, so the user must tap one again.
        resolutionAdapter = new ResolutionAdapter(getContext(), titleEntityList);
        mApplyResolutionGrid.setAdapter(resolutionAdapter);
    }

    @Override
    protected void doUploadProgress() {
        // A remaining count of exactly zero blocks everything with a toast before validation.
        if (lastCount == 0) {
            ToastUtils.show(getActivity(), "今天可上传的次数用完了!");
            return;
        }

        // invalidForm returns true when anything is missing, so packing runs only for a complete
        // form that also has a network connection.
        if (!invalidForm()) {
            if (!NetworkUtils.isConnected(getActivity())) {
                showSnackBarByNetError();
                return;
            }
            //进度跳到10%
            RxBus.getInstance().post(new UploadProgressEvent(10));
            //先生成文件
            ResourceExporter.packTexture(texturePath, mThumbnailPhotos, mOriginScreenCutPhotos)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onTextureFileProcessed((File)o);
                        }

                        public void onTextureFileProcessed(File file) {
                            //开始上传
                            RxBus.getInstance().post(new UploadProgressEvent(20));
                            // Versions are joined with commas into one string, and the resolution
                            // is the text of the last tapped resolution item; the summary is read
                            // when packing finishes, not when the button was tapped.
                            presenter.uploadTexture(mChooseButton.getResourceName(),
                                    myCategoryAdapter.getItem(categorySelectedPos).getId(),
                                    mSummaryEdit.getText().toString(),
                                    StringUtils.join(",", mApplyVersionAdapter.getSelectedGameVersions()),
                                    resolutionAdapter.getTextureResolution(),
                                    file
                            );
                        }
                    }, new Action1() {

                        @Override
                        public void call(Object o) {
                            onTextureProcessError((Throwable)o);
                        }

                        // A packing failure is logged and posts progress value 11; no upload call
                        // is made.
                        public void onTextureProcessError(Throwable throwable) {
                            Logger.error(TAG, throwable.getMessage(), throwable);
                            RxBus.getInstance().post(new UploadProgressEvent(11));
                        }
                    });
        }
    }

    /**
     * Runs every check instead of stopping at the first, so each section's error indicator is
     * refreshed on every attempt. For example, no texture, one thumbnail and two screenshots give
     * the common count plus 2, for the texture and the screenshots, so it returns true.
     */
    private boolean invalidForm() {
        int errorFormItemCount = checkCommonForm();
        //check texture
        if (StringUtils.isEmpty(texturePath)) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_unselect_upload_texture));
            errorFormItemCount++;
        }
        //check apply version
        if (EmptyUtils.isEmpty(mApplyVersionAdapter.getSelectedGameVersions())) {
            mApplyVersionTitleView.showErrorMsg(true);
            errorFormItemCount++;
        } else {
            mApplyVersionTitleView.showErrorMsg(false);
        }

        if (EmptyUtils.isEmpty(resolutionAdapter.getTextureResolution())) {
            mApplyResolutionTitleView.showErrorMsg(true);
            errorFormItemCount++;
        } else {
            mApplyResolutionTitleView.showErrorMsg(false);
        }

        if (mThumbnailPhotos.size() == 0) {
            mThumbTitleView.showErrorMsg(true);
            errorFormItemCount++;
        } else {
            mThumbTitleView.showErrorMsg(false);
        }
        // Fewer than three original screenshots is an error; exactly three passes.
        if (mOriginScreenCutPhotos.size() < 3) {
            mScreenCutTitleView.showErrorMsg(true);
            errorFormItemCount++;
        } else {
            mScreenCutTitleView.showErrorMsg(false);
        }
        return (errorFormItemCount > 0);
    }

    @Override
    public void showUploadSuccess() {
        // Reads the name before resetForm resets the choose button; type 3 is passed here.
        AppNavigator.openSubmissionResult(getActivity(), 3,
                mChooseButton.getResourceName());
        resetForm();
        onReloadData();
        RxBus.getInstance().post(new SubmissionSuccessEvent());
    }

    /**
     * Clears what the upload consumed: texture path, thumbnails, chosen versions, summary and
     * screenshots, then resets the category to -1 and clears ResourceExporter's cache directories.
     */
    private void resetForm() {
        mChooseButton.reset();
        texturePath = null;

        mThumbnailPhotos.clear();
        mThumbnailImage.setImageBitmap(null);

        mApplyVersionAdapter.clearSelectedGameVersions();
        mSummaryEdit.setText("");
        mOriginScreenCutPhotos.clear();
        showScreenGrid();
        categorySelectedPos = -1;
        ResourceExporter.clearCacheDirs();
    }

    @Override
    protected String getSubmissionType() {
        return "8";
    }

    /**
     * Single-choice adapter over resolution titles that reuses the version grid item layout; the
     * choice is kept as the item's text, not its position.
     */
    protected static class ResolutionAdapter extends SimpleBaseAdapter<TitleEntity> {

        /**
         * Null until an item is tapped, so validation fails on a fresh adapter.
         */
        private String textureResolution;

        public ResolutionAdapter(Context context, List<TitleEntity> list) {
            super(context, list);
        }

        @Override
        public int getItemResource() {
            return R.layout.mc4399_grid_submission_applyversion_item;
        }

        @Override
        public View getItemView(int position, View convertView, final ViewGroup parent, ViewHolder holder) {
            TextView titleText = (TextView) holder.findView(R.id.text_submission_applyversion_item);
            titleText.setText(getItem(position).getTitle());

            // Only the tapped item stays checked; its text becomes the chosen resolution
            holder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loops over the grid's attached children, comparing each with the tapped root
                    // view v.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        final View childItem = parent.getChildAt(i);
                        CheckBox checkBox = (CheckBox)childItem.findViewById(R.id.check_submission_applyversion_item);
                        checkBox.setChecked(childItem == v);
                        if (childItem == v) {
                            // Reads the label from the tapped view itself rather than from
                            // getItem, so the stored value is exactly the displayed title.
                            textureResolution = ((TextView)v.findViewById(
                                    R.id.text_submission_applyversion_item)).getText().toString();
                        }
                    }
                }
            });

            return holder.getRootView();
        }

        public String getTextureResolution() {
            return textureResolution;
        }
    }
}
