/*
 * One page of the texture list, selected by a category id and a ResourceCategoryEnum. newInstance
 * stores both in fields and in arguments, and initViewAndData restores them from the arguments
 * when the id field is empty and builds a TextureListPresenterImpl with the id. refresh replaces
 * the adapter's rows with the received list and loadMore appends to them. Clicks open the pay or
 * regular detail screen, and a TextureUsedEvent redraws every row.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.TextureListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.TextureListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ITextureListView;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;
import com.sj4399.mcpetool.events.TextureUsedEvent;

import rx.functions.Action1;

public class TextureListPagerFragment extends ResourceListPagerFragment implements ITextureListView {
    private String sCategoryId;

    public static TextureListPagerFragment newInstance(String categoryId) {
        // Without an explicit category, the page uses EDITOR_CHOICE.
        return newInstance(categoryId, ResourceCategoryEnum.EDITOR_CHOICE);
    }

    public static TextureListPagerFragment newInstance(String categoryId, ResourceCategoryEnum category) {
        TextureListPagerFragment instance = new TextureListPagerFragment();
        instance.category = category;
        // Each instance keeps its own id, also in its arguments so that it survives recreation.
        instance.sCategoryId = categoryId;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putSerializable("category", category);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new TextureListAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // When the system recreates a fragment through its no-argument constructor, fields set in
        // newInstance are gone, so both values are read back from the arguments. The test is on
        // sCategoryId alone, so category is restored only together with the id.
        if (sCategoryId == null && getArguments() != null) {
            sCategoryId = getArguments().getString("categoryId");
            category = (ResourceCategoryEnum) getArguments().getSerializable("category");
        }
        // The id is fixed when the presenter is built; the category is set only when it is
        // non-null, and otherwise the presenter is left as constructed.
        presenter = new TextureListPresenterImpl(this, sCategoryId);
        if (category != null) {
            presenter.setCurrentCategory(category);
        }
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View convertView, Object data, int tag, int position) {
                // Assumes every item is a TextureEntity, so any other type throws
                // ClassCastException; mContext must be an Activity for the navigation call.
                TextureEntity entity = (TextureEntity) data;
                if (entity instanceof TexturePayEntity) {
                    AppNavigator.openTexturePayDetail(((Activity) mContext), entity.getId());
                } else {
                    AppNavigator.openTextureDetail(((Activity) mContext), entity.getId());
                }
            }
        });

    }


    /**
     * 订阅事件
     */
    @Override
    protected void initRxBus() {
        super.initRxBus();

        //更新数据
        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureUsedEvent.class,
                new Action1<TextureUsedEvent>() {
                    @Override
                    public void call(TextureUsedEvent event) {
                        adapter.notifyDataSetChanged();
                    }
                }));

    }

    @Override
    public void refresh(TextureListEntity list) {
        // list must be non-null. Its inner list replaces the rows here, while loadMore below
        // appends them.
        adapter.refresh(list.getList());
    }

    @Override
    public void loadMore(TextureListEntity list) {
        adapter.addAll(list.getList());
    }


}
