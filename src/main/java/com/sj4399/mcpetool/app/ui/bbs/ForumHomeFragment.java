/*
 * Shows the forum home list and opens a topic list when a forum entry is tapped. A presenter
 * created in initViewAndData fetches data and calls back refresh, which replaces the adapter's
 * items, or loadMore, which appends them. Pull-to-refresh, lazy loading and the retry action all
 * go through onRefresh to the presenter's loadNewData, while onLoadmore asks for the next page.
 * The ForumHomeAdapter built in getListAdapter also supplies the paint, visibility and margin of
 * the list dividers.
 */
package com.sj4399.mcpetool.app.ui.bbs;

import android.app.Activity;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.ForumHomeAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IForumHomePresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ForumHomePresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IForumHomeView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ForumHomeItemEntity;

import java.util.List;

/**
 * 论坛首页fragment
 */

public class ForumHomeFragment extends AbsRrefreshMoreFragment implements IForumHomeView {

    private static final String TAG = "ForumHomeFragment";
    IForumHomePresenter mPresenter;
    private ForumHomeAdapter forumHomeAdapter;

    public ForumHomeFragment() {
    }

    public static ForumHomeFragment getInstance() {
        return new ForumHomeFragment();
    }

    @Override
    protected void initViewAndData(View rootView) {
        // Runs the base setup first, because the adapter field and the list used below must
        // already exist when this method continues.
        super.initViewAndData(rootView);
        // The presenter is created only here, so onRefresh and onLoadmore rely on initViewAndData
        // having run.
        mPresenter = new ForumHomePresenterImpl(this);
        adapter.setOnMultiItemClickListener(
                new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
                    @Override
                    public void onMultiItemClick(View view, Object item, int viewType, int position) {
                        handleItemClick(view, (DisplayItem) item, viewType, position);
                    }

                    public void handleItemClick(View view, DisplayItem item, int viewType, int position) {
                        // Only forum entries react to a tap and all other display item types are
                        // ignored. Each handled tap also records a tracking event with the forum's
                        // tag name.
                        if (item instanceof ForumHomeItemEntity) {
                            ForumHomeItemEntity forumItem = (ForumHomeItemEntity) item;
                            intentToTopicList(forumItem);
                            AppEventTracker.trackForumListClick(getActivity(),forumItem.getTagName());
                        }
                    }
                }
        );
        mRecyclerView.setBackgroundColor(ResourceUtils.getColorCompat(R.color.white));

        // forumHomeAdapter is assigned only in getListAdapter, so that method must have run before
        // this line for the divider to get its providers.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                                                .paintProvider(forumHomeAdapter)
                                                .visibilityProvider(forumHomeAdapter)
                                                .marginProvider(forumHomeAdapter)
                                                .build());

        // Requests the first page at once. onLazyLoadData later sends the same request through
        // onRefresh when the page becomes visible.
        mPresenter.loadNewData();

    }

    private void intentToTopicList(ForumHomeItemEntity entity) {
        // isKind "1" opens the kind list with the tag id, kind id, name, thread total and icon.
        // "0" opens the plain topic list with the tag id and thread total. Any other value does
        // nothing.
        switch (entity.getIsKind()) {
            case "1":
                AppNavigator.openTopicKindList(((Activity) mContext),
                                               entity.getTagId(),
                                               entity.getKindId(),
                                               entity.getTagName(),
                                               entity.getNumThreadTotal(),
                                               entity.getIcon());
                break;
            case "0":
                AppNavigator.openTopicList(((Activity) mContext), entity.getTagId(),
                                           entity.getNumThreadTotal());
                break;
            default:
                break;
        }
    }


    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // Keeps a typed reference as well as returning it, because the divider setup in
        // initViewAndData uses this adapter as its providers.
        forumHomeAdapter = new ForumHomeAdapter(mRecyclerView, getActivity());
        return forumHomeAdapter;
    }

    @Override
    public void refresh(List<DisplayItem> data) {
        adapter.refresh(data);
    }

    @Override
    public void loadMore(List<DisplayItem> data) {
        adapter.addAll(data);
    }

    @Override
    protected boolean isNeedItemDecoration() {
        // Turns off the base gray divider, because initViewAndData adds the adapter-driven divider
        // in its place.
        return false;
    }

    @Override
    protected void onLazyLoadData() {
        //懒加载，界面展示时加载数据
        onRefresh();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        mPresenter.loadNewData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }


    /**
     * 失败重载方法
     */
    @Override
    public void onReloadData() {
        // A failed load is retried as a full refresh from the first page.
        onRefresh();
    }
}
