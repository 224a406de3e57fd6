/*
 * Shows textures recommended for one resource inside the detail screen's recommendation tab.
 * newInstance stores the resource id in the arguments, and initViewAndData reads it back to build
 * the presenter, which feeds refresh and loadMore. Rows may be free or paid textures: a tap opens
 * the matching detail screen, and an unlock event updates only paid rows. The empty view reuses
 * the submission layout with its upload button hidden.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TextureListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.impl.TextureRecommendListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ITextureRecommendListView;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.events.TextureListChangeEvent;
import com.sj4399.mcpetool.events.ResourceUnlockEvent;

import java.util.List;

import rx.functions.Action1;

public class TextureRecommendFragment extends ResourceListPagerFragment
        implements ITextureRecommendListView {

    @Bind(R.id.rlayout_submission_empty)
    RelativeLayout mLayoutEmpty;

    @Bind(R.id.text_submission_message)
    TextView mTvEmpty;
    @Bind(R.id.button_submissin_upload)
    Button mBtnEmpty;

    /**
     * The fragment must be created here: initViewAndData calls getArguments().getString, which
     * throws if no arguments were set.
     */
    public static TextureRecommendFragment newInstance(String resourceId) {
        TextureRecommendFragment fragment = new TextureRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_resource_id", resourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new TextureListAdapter(mRecyclerView, getActivity());
    }


    @Override
    protected void initViewAndData(View rootView) {
        // Read before super.initViewAndData and passed only to the presenter; the id is not stored
        // in a field.
        String mResourceId = getArguments().getString("extra_resource_id");
        super.initViewAndData(rootView);
        // Pull-to-refresh is turned off, so the list is filled only by the presenter's own loads.
        mRefreshLayout.setEnabled(false);
        initEmptyView();
        presenter = new TextureRecommendListPresenterImpl(this, mResourceId);
        // A category set on the fragment is passed to the presenter; with none, the presenter
        // keeps its own default.
        if (category != null) {
            presenter.setCurrentCategory(category);
        }
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, Object item, int position, int type) {
                // Paid entries are TexturePayEntity, a subtype of TextureEntity, so the instanceof
                // check picks the paid or the free detail screen.
                TextureEntity model = (TextureEntity) item;
                if (model instanceof TexturePayEntity){
                    AppNavigator.openTexturePayDetail((Activity) mContext,model.getId());
                }else{
                    AppNavigator.openTextureDetail((Activity) mContext,model.getId());
                }
            }
        });
    }

    private void initEmptyView() {
        // Sets the default empty message; showEmptyView later replaces it with the error text it
        // is given.
        mTvEmpty.setText(ResourceUtils.getString(R.string.no_recommend_texture));
        mBtnEmpty.setVisibility(View.GONE);
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_submission_base;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureListChangeEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handle((TextureListChangeEvent) o);
            }

            public void handle(TextureListChangeEvent textureListChangeEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceUnlockEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handle((ResourceUnlockEvent) o);
            }

            public void handle(ResourceUnlockEvent resourceUnlockEvent) {
                ResourceEntity resourceEntity = resourceUnlockEvent.resource;
                List<TextureEntity> data = adapter.getData();
                // Only paid rows carry an unlock flag; each matching paid row is marked and
                // redrawn at the first position indexOf finds.
                for (TextureEntity entity : data) {

                    if (entity instanceof TexturePayEntity) {
                        if (resourceEntity.getId().equals(((TexturePayEntity) entity).getId())) {
                            int i = data.indexOf(entity);
                            ((TexturePayEntity) entity).setUnlock(true);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }));
    }

    @Override
    public void refresh(TextureListEntity datas) {
        adapter.refresh(datas.getList());
    }

    @Override
    public void loadMore(TextureListEntity datas) {
        adapter.addAll(datas.getList());
    }

    @Override
    public void showEmptyView(boolean show, String errorInfo) {
        // Showing the empty view sets its message to errorInfo, while hiding it leaves the last
        // message in place.
        if (show) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText(errorInfo);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }
}
