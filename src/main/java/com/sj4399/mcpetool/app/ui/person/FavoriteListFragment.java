package com.sj4399.mcpetool.app.ui.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.rxbus.RxBus;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.widgets.NestedRecyclerView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ActivityRouter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.SubmissionStatistics;
import com.sj4399.mcpetool.app.mvp.presenter.SubmissionListPresenter;
import com.sj4399.mcpetool.app.mvp.presenter.impl.FavoriteSubmissionPresenter;
import com.sj4399.mcpetool.app.mvp.view.SubmissionListView;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteMapAdapter;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteSkinAdapter;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteJsAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.core.download.event.DownloadStateEvent;
import com.sj4399.mcpetool.event.FavoriteChangedEvent;
import com.sj4399.mcpetool.data.source.entities.EntityPage;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

import rx.functions.Action1;

/**
 * Shows a user's favorite maps, skins and JS entries as three sections. Each section is hidden
 * when the presenter passes null for it, and all three are hidden by showEmptyState(true).
 */
public class FavoriteListFragment extends BaseFragment implements SubmissionListView {

    @Bind(R.id.rlayout_submission_empty)
    RelativeLayout mEmptyLayout;

    @Bind(R.id.button_submissin_upload)
    Button mGoUploadButton;

    @Bind(R.id.nested_recycler_submission_map)
    NestedRecyclerView mMapRecyclerView;

    @Bind(R.id.nested_recycler_submission_skin)
    NestedRecyclerView mSkinRecyclerView;

    @Bind(R.id.nested_recycler_submission_js)
    NestedRecyclerView mJsRecyclerView;
    @Bind(R.id.text_submission_message)
    TextView mNoUpload;

    private SubmissionListPresenter presenter;

    /**
     * Kept as fields, unlike the map adapter, so the bus handlers in registerEvents can refresh
     * them. They stay null until the first skin or JS page arrives.
     */
    FavoriteSkinAdapter skinAdapter = null;
    FavoriteJsAdapter jsAdapter = null;

    private String userId = null;

    /**
     * Builds a new header on each call, with the section title and an "all" link that runs
     * onClickListener.
     */
    private void showSectionHeader(NestedRecyclerView recyclerView, String title, Action1 onClickListener) {
        McModuleHeaderTitle headerTitle = new McModuleHeaderTitle(mContext);
        recyclerView.setHeaderView(headerTitle);
        headerTitle.setTitle(title, ResourceUtils.getDrawable(R.drawable.bg_vertical_line_red));
        headerTitle.setRightText(ResourceUtils.getString(R.string.all_submission));
        headerTitle.setOnChangeOtherClick(onClickListener);
    }

    public static FavoriteListFragment newInstance(String id) {
        FavoriteListFragment fragment = new FavoriteListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter(View rootView) {
        presenter = new FavoriteSubmissionPresenter(this);
        presenter.loadData(userId);
    }

    @Override
    public void showMaps(EntityPage<MapEntity> mapEntityEntityPage) {
        if (mapEntityEntityPage == null) {
            mMapRecyclerView.setVisibility(View.GONE);
        } else {

            mMapRecyclerView.setVisibility(View.VISIBLE);
            showSectionHeader(mMapRecyclerView, ResourceUtils.getString(R.string.title_map_num, mapEntityEntityPage.getTotal()), new Action1() {
                @Override
                public void call(Object o) {
                    // 0, 1 and 2 select maps, skins and JS in both the router and the statistics
                    // call. Keep them the same across the three sections.
                    ActivityRouter.openFavoriteList(getActivity(), 0);
                    SubmissionStatistics.logFavoriteAllClick(getContext(), 0);
                }
            });

            FavoriteMapAdapter mapSubmissionAdapter = new FavoriteMapAdapter(null, getActivity());
            mapSubmissionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MapEntity>() {
                @Override
                public void onItemClick(View view, MapEntity mapEntity, int position, int viewType) {
                    // Entries with status "2" stay in the list but do not open a detail page.
                    if (!"2".equals(mapEntity.getStatus())) {
                        ActivityRouter.openMapDetail((Activity) mContext, mapEntity.getId());
                    }
                }
            });
            mMapRecyclerView.setAdapter(mapSubmissionAdapter);
            // The adapter is created with no items and is filled only after it is attached to the
            // list.
            mapSubmissionAdapter.setItems(mapEntityEntityPage.getList());
        }
    }

    @Override
    public void showEmptyState(boolean isShow) {
        if (isShow) {
            mMapRecyclerView.setVisibility(View.GONE);
            mSkinRecyclerView.setVisibility(View.GONE);
            mJsRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            // The upload button is always hidden on this screen, whatever the user.
            mGoUploadButton.setVisibility(View.GONE);
            mNoUpload.setText("还没有任何收藏");
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSkins(EntityPage<SkinEntity> skinEntityEntityPage) {
        if (skinEntityEntityPage == null) {
            mSkinRecyclerView.setVisibility(View.GONE);
        } else {

            mSkinRecyclerView.setVisibility(View.VISIBLE);
            showSectionHeader(mSkinRecyclerView, ResourceUtils.getString(R.string.title_skin_num, skinEntityEntityPage.getTotal()), new Action1() {
                @Override
                public void call(Object o) {
                    ActivityRouter.openFavoriteList(getActivity(), 1);
                    SubmissionStatistics.logFavoriteAllClick(getContext(), 1);
                }
            });

            // A new adapter replaces the field on every load, so later bus refreshes act on the
            // latest one.
            skinAdapter = new FavoriteSkinAdapter(null, getActivity());
            skinAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SkinEntity>() {
                @Override
                public void onItemClick(View view, SkinEntity skinEntity, int position, int viewType) {
                    if (!"2".equals(skinEntity.getStatus())) {
                        ActivityRouter.openSkinDetail((Activity) mContext, skinEntity.getId());
                    }
                }
            });
            mSkinRecyclerView.setAdapter(skinAdapter);
            skinAdapter.setItems(skinEntityEntityPage.getList());
        }
    }

    @Override
    public void showJsList(EntityPage<JsNormalEntity> jsNormalEntityEntityPage) {
        if (jsNormalEntityEntityPage == null) {
            mJsRecyclerView.setVisibility(View.GONE);
        } else {

            mJsRecyclerView.setVisibility(View.VISIBLE);
            showSectionHeader(mJsRecyclerView, ResourceUtils.getString(R.string.title_js_num, jsNormalEntityEntityPage.getTotal()), new Action1() {
                @Override
                public void call(Object o) {
                    ActivityRouter.openFavoriteList(getActivity(), 2);
                    SubmissionStatistics.logFavoriteAllClick(getContext(), 2);
                }
            });

            jsAdapter = new FavoriteJsAdapter(null, getActivity());
            jsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<JsNormalEntity>() {
                @Override
                public void onItemClick(View view, JsNormalEntity jsEntity, int position, int viewType) {
                    if (!"2".equals(jsEntity.getStatus())) {
                        ActivityRouter.openJsDetail((Activity) mContext, jsEntity.getId());
                    }
                }
            });
            mJsRecyclerView.setAdapter(jsAdapter);
            jsAdapter.setItems(jsNormalEntityEntityPage.getList());
        }
    }

    @Override
    public void refresh() {
        presenter.loadData(userId);
    }

    @Override
    protected boolean shouldLoadOnStart() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_person_submission_list;
    }

    @Override
    protected View getScrollTarget() {
        return mMapRecyclerView;
    }

    @Override
    protected void registerEvents() {
        // Download state changes refresh the skin and JS rows only. The map adapter is not kept,
        // so maps are not refreshed here.
        mSubscriptions.add(RxBus.getDefault().subscribe(DownloadStateEvent.class, new Action1<DownloadStateEvent>() {
            @Override
            public void call(DownloadStateEvent updateDownloadEvent) {
                if (skinAdapter != null) {
                    skinAdapter.refreshItems();
                }
                if (jsAdapter != null) {
                    jsAdapter.refreshItems();
                }
            }
        }));
        // Favorite changes refresh only the skin adapter.
        mSubscriptions.add(RxBus.getDefault().subscribe(FavoriteChangedEvent.class, new Action1<FavoriteChangedEvent>() {
            @Override
            public void call(FavoriteChangedEvent event) {
                if (skinAdapter != null) {
                    skinAdapter.refreshItems();
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set through newInstance, since getArguments() is null
        // otherwise.
        userId = getArguments().getString("extra_user_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the load in initPresenter.
        if (!userId.isEmpty()) {
            presenter.loadData(userId);
        }
    }
}
