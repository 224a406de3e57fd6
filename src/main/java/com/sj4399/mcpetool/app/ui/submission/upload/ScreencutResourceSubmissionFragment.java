/*
 * Extends the base submission form with a thumbnail picker and a grid of up to five screenshots
 * chosen through GalleryFinal. Setup runs the base steps, installs the global gallery config,
 * builds the screenshot grid with an "add" placeholder and attaches throttled click handlers. Both
 * pickers report through one callback keyed by request code: the single picker fills the
 * thumbnail, and the multi picker replaces the screenshot list and rebuilds the grid. Deletions
 * made in the preview screen come back as PhotoSelectEvent over RxBus and also rebuild the grid.
 * mOriginScreenCutPhotos holds the real picks, while mScreenCutPhotos is what the grid shows, with
 * the placeholder appended when there is room.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.widgets.grid.GridAdapter;
import com.sj4399.comm.library.widgets.grid.NestedGridView;
import com.sj4399.libs.widget.galleryfinal.CoreConfig;
import com.sj4399.libs.widget.galleryfinal.FunctionConfig;
import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.ThemeConfig;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.submission.ImagePreviewActivity;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;
import com.sj4399.mcpetool.core.gallery.GalleryGlideImageLoader;
import com.sj4399.mcpetool.core.gallery.listener.GlidePauseOnScrollListener;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.events.PhotoSelectEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class ScreencutResourceSubmissionFragment extends ResourceSubmissionFragment {
    private static final String TAG = "ScreencutResourceSubmissionFragment";
    @Bind(R.id.catalog_submission_thumbnail) protected McCatalogTitleView mThumbTitleView;
    @Bind(R.id.image_submission_thumbnail) protected ImageView mThumbnailImage;
    @Bind(R.id.catalog_submission_screencut) protected McCatalogTitleView mScreenCutTitleView;
    @Bind(R.id.ngv_submission_screencut) protected NestedGridView mScreenCutGrid;
    /**
     * Current thumbnail pick, passed back to the picker as the preselection.
     */
    protected ArrayList<PhotoInfo> mThumbnailPhotos = new ArrayList<>();
    /**
     * Grid contents: the real screenshots plus the placeholder when fewer than five are picked.
     */
    protected ArrayList<PhotoInfo> mScreenCutPhotos = new ArrayList<>();
    /**
     * Only the user's real screenshots, without the placeholder; sent to the picker and the
     * preview.
     */
    protected ArrayList<PhotoInfo> mOriginScreenCutPhotos = new ArrayList<>();
    /**
     * Placeholder cell found by the click handler through equals and by the adapter through its
     * marker path.
     */
    protected PhotoInfo defaultPhotoAddBtn;
    protected FunctionConfig singleGalleryConfig;
    protected GridAdapter<PhotoInfo> mScreenAdapter = new GridAdapter<PhotoInfo>() {
        @Override
        public View createView(LayoutInflater layoutInflater, int position) {
            ImageView screenImage = (ImageView) layoutInflater.inflate(R.layout.mc4399_grid_screencut_item, null);
            // Cells whose path is the marker show the add icon; every other cell loads its local
            // file.
            if (getItem(position).getPhotoPath().equals(DEFAULT_PHOTO_ADD_PAHT)) {
                ImageLoaderFactory.create(getActivity()).loadLocalImage(screenImage, R.drawable.icon_submission_add, null);
            } else {
                ImageLoaderFactory.create(getActivity()).loadLocalImage(screenImage, getItem(position).getPhotoPath(), null);
            }
            return screenImage;
        }
    };

    protected void initListeners() {
        ClickThrottle.throttleClick(mThumbnailImage, new Action1() {
            @Override
            public void call(Object o) {
                // Forced crop to 200x125 with the camera off, preselecting the current thumbnail
                // so the picker opens with it chosen.
                FunctionConfig.Builder configBulider = new FunctionConfig.Builder().setForceCrop(true).setEnableCamera(false).setEnableEdit(true).setEnableCrop(true).setCropWidth(200).setCropHeight(125).setSelected(mThumbnailPhotos);
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY_SINGLE, configBulider.build(), mOnHanlderResultCallback);
            }
        });

        ClickThrottle.throttleClick(uploadBtn, new Action1() {
            @Override
            public void call(Object o) {
                // Upload is throttled like the thumbnail click and delegates to the subclass.
                doUploadProgress();
            }
        });
    }

    @Override
    protected void initViewAndData(View view) {
        // The base setup runs first so the presenter and category grid exist; GalleryFinal is
        // initialized before the listeners that open it.
        super.initViewAndData(view);
        initGalleryFinal();
        initScreenCutGrid();
        initListeners();
    }

    protected GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // One callback serves both pickers, so the request code decides which list is updated.
            switch (reqeustCode) {
                case REQUEST_CODE_GALLERY_SINGLE:
                    // A null result leaves the previous selection unchanged.
                    if (resultList != null) {
                        mThumbnailPhotos.clear();
                        mThumbnailPhotos.addAll(resultList);
                        ImageLoaderFactory.create(getContext()).loadLocalImage(mThumbnailImage, mThumbnailPhotos.get(0).getPhotoPath(), null);
                        Logger.debug(TAG, "single=" + mThumbnailPhotos.toString());
                    }
                    break;
                case REQUEST_CODE_GALLERY_MULTI:
                    if (resultList != null) {
                        // Replaced rather than merged, because the multi picker opens with the
                        // current screenshots preselected.
                        mOriginScreenCutPhotos.clear();
                        mOriginScreenCutPhotos.addAll(resultList);
                        showScreenGrid();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Logger.debug(TAG, errorMsg);
        }
    };

    protected void initGalleryFinal() {
        ThemeConfig theme = ThemeConfig.CYAN;
        // Default multi-select limit is 5, matching DEFAULT_MULTI_SCREENS.
        singleGalleryConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(DEFAULT_MULTI_SCREENS).build();
        GalleryGlideImageLoader imageLoader = new GalleryGlideImageLoader();

        GlidePauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        CoreConfig.Builder galleryConfigBuilder = new CoreConfig.Builder(getActivity(), imageLoader, theme).setPauseOnScrollListener(pauseOnScrollListener).setFunctionConfig(singleGalleryConfig);
        CoreConfig coreConfig = galleryConfigBuilder.build();
        // Installs the config globally for GalleryFinal, which later openGallery calls use.
        GalleryFinal.init(coreConfig);
    }


    protected void initScreenCutGrid() {

        defaultPhotoAddBtn = new PhotoInfo();
        defaultPhotoAddBtn.setPhotoPath(DEFAULT_PHOTO_ADD_PAHT);
        // The grid starts with only the placeholder cell.
        mScreenCutPhotos.add(defaultPhotoAddBtn);

        int screenSpace = DensityUtils.dp2px(getActivity(), 15.0F);
        int screenSpaceVer = DensityUtils.dp2px(getActivity(), 15.0F);
        // Cell size is screen width minus 15dp and 80dp, divided by 4; for example, a 1080px
        // screen at density 3 gives (1080 - 45 - 240) / 4 = 198px by integer division. The
        // thumbnail gets the same square size.
        int screenSize = (DensityUtils.getScreenWidth((Context) getActivity()) - screenSpace - DensityUtils.dp2px(getActivity(), 80.0F)) / 4;
        Logger.debug(TAG, "xxxxxxx size=" + screenSize + ",width=" + DensityUtils.getScreenWidth((Context) getActivity()));
        ViewGroup.LayoutParams layoutParams = mThumbnailImage.getLayoutParams();
        layoutParams.width = screenSize;
        layoutParams.height = screenSize;
        mThumbnailImage.setLayoutParams(layoutParams);


        mScreenAdapter.setSpacing(screenSpace, screenSpaceVer);
        mScreenAdapter.setSize(screenSize, screenSize);
        mScreenAdapter.setExtraGap(4);
        mScreenCutGrid.setAdapter(mScreenAdapter);
        mScreenCutGrid.setOnItemClickListener(new NestedGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The placeholder is only ever appended last, so positions of real photos match
                // their index in mOriginScreenCutPhotos, which the preview receives.
                PhotoInfo item = mScreenCutPhotos.get(position);
                if (item != null && item.equals(defaultPhotoAddBtn)) {
                    FunctionConfig.Builder configBuilder = new FunctionConfig.Builder();
                    configBuilder.setMutiSelectMaxSize(DEFAULT_MULTI_SCREENS);
                    configBuilder.setSelected(mOriginScreenCutPhotos);
                    // Multi picker allows 5 images with the camera off and crop size 640x400.
                    configBuilder.setEnableCamera(false).setCropWidth(640).setCropHeight(400);
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY_MULTI, configBuilder.build(), mOnHanlderResultCallback);
                } else {
                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    // The preview gets the list without the placeholder, plus the submission type
                    // so a returning event can be matched to this fragment.
                    intent.putExtra("photo_list", mOriginScreenCutPhotos);
                    intent.putExtra("photo_position", position);
                    intent.putExtra("photo_type", REQUEST_CODE_GALLERY_MULTI);
                    intent.putExtra("photo_submission_type", getSubmissionType());
                    startActivity(intent);
                }
            }
        });
        mScreenAdapter.setItems(mScreenCutPhotos);

    }

    /**
     * Rebuilds the grid from the real picks: 3 picks show 4 cells with the add button, and 5 picks
     * show 5 cells with no add button.
     */
    protected void showScreenGrid() {
        List<PhotoInfo> mScreenCutPhotosTmp = new ArrayList<PhotoInfo>(mOriginScreenCutPhotos);
        if (mScreenCutPhotosTmp.size() < DEFAULT_MULTI_SCREENS) {
            mScreenCutPhotosTmp.add(defaultPhotoAddBtn);
        }
        // Cleared and refilled in place so the click listener, which reads mScreenCutPhotos, sees
        // the same list object.
        mScreenCutPhotos.clear();
        mScreenCutPhotos.addAll(mScreenCutPhotosTmp);
        mScreenAdapter.setItems(mScreenCutPhotos);
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // The subscription is added to rxSubscription alongside those from the base class.
        rxSubscription.add(RxBus.getInstance().subscribeAction(PhotoSelectEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handleEvent((PhotoSelectEvent) o);
            }

            public void handleEvent(PhotoSelectEvent event) {

                switch (event.index) {
                    case REQUEST_CODE_GALLERY_MULTI:
                        // Only events whose title equals this fragment's submission type are
                        // handled, so events for another form are ignored.
                        if (event != null && event.title.equals(getSubmissionType())) {
                            // Removes the photo by equals, then rebuilds so the add button returns
                            // once fewer than five remain.
                            mOriginScreenCutPhotos.remove(event.photo);
                            showScreenGrid();
                        }
                        break;
                    default:
                        break;
                }
            }
        }));

    }
}
