/*
 * One page of a category-filtered skin list inside a pager. newInstance stores the category id and
 * list category both in fields and in the arguments. initViewAndData reloads them from the
 * arguments and builds a SkinListPresenter for that id. The presenter replies through refresh,
 * which replaces the rows, and loadMore, which appends to them. Taps open a skin's detail screen,
 * and a skin-used event redraws the rows.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.SkinListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.SkinListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;
import com.sj4399.mcpetool.events.SkinUsedEvent;

import rx.functions.Action1;

public class SkinListPagerFragment extends ResourceListPagerFragment implements ISkinListView {

    /**
     * These keys are shared by newInstance and initViewAndData; the values come back only if the
     * keys match.
     */
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_CATEGORY = "category";

    private ResourceCategoryEnum category;
    // Per instance, so that each page keeps its own category
    private String mCategoryId;

    public static SkinListPagerFragment newInstance(String categoryId) {
        // Callers that pass only an id get the EDITOR_CHOICE category.
        return newInstance(categoryId, ResourceCategoryEnum.EDITOR_CHOICE);
    }

    /**
     * Both values are also kept in the arguments, so a fragment recreated by the system gets them
     * back.
     */
    public static SkinListPagerFragment newInstance(String categoryId, ResourceCategoryEnum category) {
        SkinListPagerFragment fragment = new SkinListPagerFragment();
        fragment.category = category;
        fragment.mCategoryId = categoryId;
        Bundle args = new Bundle();
        args.putString(KEY_CATEGORY_ID, categoryId);
        args.putSerializable(KEY_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object o, int groupPosition, int childPosition) {
                // The cast assumes every tappable item is a SkinEntity; any other object throws
                // ClassCastException.
                openSkinDetail(view, (SkinEntity) o, groupPosition, childPosition);
            }

            public void openSkinDetail(View view, SkinEntity entity, int groupPosition, int childPosition) {
                AppNavigator.openSkinDetail(getActivity(), entity.getId());
            }
        });

        Bundle args = getArguments();
        // Argument values replace the fields set in newInstance. Without arguments the fields keep
        // their values, which are null unless newInstance set them.
        if (args != null) {
            mCategoryId = args.getString(KEY_CATEGORY_ID);
            category = (ResourceCategoryEnum) args.getSerializable(KEY_CATEGORY);
        }
        // The presenter takes the id at construction, so it is built only after the id is
        // restored.
        presenter = new SkinListPresenter(this, mCategoryId);
        // With a null category, setCurrentCategory is skipped and the presenter keeps whatever
        // category it starts with.
        if(category != null) {
            presenter.setCurrentCategory(category);
        }
        // The subscription is added here rather than in initRxBus, and it joins rxSubscription
        // together with anything the base class added.
        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinUsedEvent.class, new Action1<SkinUsedEvent>() {
            @Override
            public void call(SkinUsedEvent skinUsedEvent) {
                refreshList(skinUsedEvent);
            }
        }));
    }

    private void refreshList(SkinUsedEvent skinUsedEvent) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new SkinListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(SkinListEntity data) {
        // Replaces the adapter's rows with the new first page; loadMore below appends instead.
        adapter.refresh(data.getList());
    }

    @Override
    public void loadMore(SkinListEntity data) {
        adapter.addAll(data.getList());
    }

}
