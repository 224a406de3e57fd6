/*
 * Shows a user's favourited maps, skins and JS items as three sections, each with a header, or a
 * fixed empty message when the empty state is shown. onCreate reads the user id from the bundle
 * that newInstance sets. initViewAndData then builds a FavoriteSubmissionPresenter with this
 * fragment as its view and loads that user's data. Each page callback either hides its section for
 * a null page or fills it with a new adapter. Loading repeats on refresh and on every resume, and
 * bus events redraw the skin and JS adapters.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.widgets.NestedRecyclerView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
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
import com.sj4399.mcpetool.events.SkinFavoriteChangedEvent;
import com.sj4399.mcpetool.data.source.entities.EntityPage;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

import rx.functions.Action1;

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

    /**
     * Created in initViewAndData; refresh and onResume call it afterwards, so they rely on that
     * method having run first.
     */
    private SubmissionListPresenter presenter;

    /**
     * Kept as fields, unlike the map adapter, so the bus handlers in initRxBus can refresh
     * them. They stay null until the first skin or JS page arrives.
     */
    FavoriteSkinAdapter skinAdapter = null;
    FavoriteJsAdapter jsAdapter = null;

    /**
     * Set from the fragment arguments in onCreate and null before that.
     */
    private String userId = null;

    /**
     * Builds a new header on every call, with the given title and a right-side text;
     * onClickListener is attached through setOnChangeOtherClick.
     */
    private void showSectionHeader(NestedRecyclerView recyclerView, String title, Action1 onClickListener) {
        McModuleHeaderTitle headerTitle = new McModuleHeaderTitle(mContext);
        recyclerView.setHeaderView(headerTitle);
        headerTitle.setTitle(title, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        headerTitle.setRightText(ResourceUtils.getString(R.string.all_submission));
        headerTitle.setOnChangeOtherClick(onClickListener);
    }

    /**
     * The id is stored under extra_user_id, the key that onCreate reads back.
     */
    public static FavoriteListFragment newInstance(String id) {
        FavoriteListFragment fragment = new FavoriteListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndData(View rootView) {
        // The presenter is given this fragment as its view, then loads for the userId read in
        // onCreate.
        presenter = new FavoriteSubmissionPresenter(this);
        presenter.loadData(userId);
    }

    @Override
    public void showMaps(EntityPage<MapEntity> mapEntityEntityPage) {
        // A null page hides only the map section; the other sections and the empty layout keep
        // their current visibility.
        if (mapEntityEntityPage == null) {
            mMapRecyclerView.setVisibility(View.GONE);
        } else {

            mMapRecyclerView.setVisibility(View.VISIBLE);
            // The title is formatted from the page's total, not from the size of the list shown.
            showSectionHeader(mMapRecyclerView, ResourceUtils.getString(R.string.title_map_num, mapEntityEntityPage.getTotal()), new Action1() {
                @Override
                public void call(Object o) {
                    // Index 0 identifies the map section to both the navigator and the statistics
                    // call; the skin and JS headers pass 1 and 2.
                    AppNavigator.openFavorites(getActivity(), 0);
                    SubmissionStatistics.logFavoriteAllClick(getContext(), 0);
                }
            });

            // The adapter is built empty, attached, then filled through refresh, so each call
            // replaces the previous adapter.
            FavoriteMapAdapter mapSubmissionAdapter = new FavoriteMapAdapter(null, getActivity());
            mapSubmissionAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<MapEntity>() {
                @Override
                public void onMultiItemClick(View view, MapEntity mapEntity, int position, int viewType) {
                    // Items whose status is the string "2" open no detail page. Putting the
                    // literal first keeps the check safe when the status is null.
                    if (!"2".equals(mapEntity.getStatus())) {
                        AppNavigator.openMapDetail((Activity) mContext, mapEntity.getId());
                    }
                }
            });
            mMapRecyclerView.setAdapter(mapSubmissionAdapter);
            mapSubmissionAdapter.refresh(mapEntityEntityPage.getList());
        }
    }

    @Override
    public void showEmptyState(boolean isShow) {
        // Showing the empty state hides all three sections and the upload button. Hiding it
        // changes only the empty layout and leaves section visibility to the show methods.
        if (isShow) {
            mMapRecyclerView.setVisibility(View.GONE);
            mSkinRecyclerView.setVisibility(View.GONE);
            mJsRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mGoUploadButton.setVisibility(View.GONE);
            // The message is a fixed literal rather than a string resource, so it stays the same
            // whatever the locale.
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
                    AppNavigator.openFavorites(getActivity(), 1);
                    SubmissionStatistics.logFavoriteAllClick(getContext(), 1);
                }
            });

            // Stored in the field so the bus handlers redraw whichever skin adapter is current.
            skinAdapter = new FavoriteSkinAdapter(null, getActivity());
            skinAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<SkinEntity>() {
                @Override
                public void onMultiItemClick(View view, SkinEntity skinEntity, int position, int viewType) {
                    if (!"2".equals(skinEntity.getStatus())) {
                        AppNavigator.openSkinDetail((Activity) mContext, skinEntity.getId());
                    }
                }
            });
            mSkinRecyclerView.setAdapter(skinAdapter);
            skinAdapter.refresh(skinEntityEntityPage.getList());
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
                    AppNavigator.openFavorites(getActivity(), 2);
                    SubmissionStatistics.logFavoriteAllClick(getContext(), 2);
                }
            });

            jsAdapter = new FavoriteJsAdapter(null, getActivity());
            jsAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<JsNormalEntity>() {
                @Override
                public void onMultiItemClick(View view, JsNormalEntity jsEntity, int position, int viewType) {
                    // This is the same status check the map and skin lists apply.
                    if (!"2".equals(jsEntity.getStatus())) {
                        AppNavigator.openJsDetail((Activity) mContext, jsEntity.getId());
                    }
                }
            });
            mJsRecyclerView.setAdapter(jsAdapter);
            jsAdapter.refresh(jsNormalEntityEntityPage.getList());
        }
    }

    @Override
    public void refresh() {
        // Reloads all three sections through the presenter for the same user.
        presenter.loadData(userId);
    }

    protected boolean shouldLoadOnStart() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_person_submission_list;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading indicators are anchored on the map list, the first section.
        return mMapRecyclerView;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        // A download state change redraws both the skin and JS lists. The null checks cover events
        // that arrive before the first page of either list.
        rxSubscription.add(RxBus.getInstance().subscribeAction(DownloadStateEvent.class, new Action1<DownloadStateEvent>() {
            @Override
            public void call(DownloadStateEvent updateDownloadEvent) {
                if (skinAdapter != null) {
                    skinAdapter.notifyDataSetChanged();
                }
                if (jsAdapter != null) {
                    jsAdapter.notifyDataSetChanged();
                }
            }
        }));
        // Only the skin list is redrawn when a skin's favourite state changes.
        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinFavoriteChangedEvent.class, new Action1<SkinFavoriteChangedEvent>() {
            @Override
            public void call(SkinFavoriteChangedEvent event) {
                if (skinAdapter != null) {
                    skinAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the bundle from newInstance, because getArguments returns null for a fragment
        // built without arguments.
        userId = getArguments().getString("extra_user_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the load in initViewAndData.
        if (!userId.isEmpty()) {
            presenter.loadData(userId);
        }
    }
}
