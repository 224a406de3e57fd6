/*
 * Lists favorite textures, typed through the generic favorite view with TextureListEntity pages.
 * After the base setup it creates its presenter and routes taps to a paid or a normal texture
 * detail screen. It loads the first page lazily and listens on the RxBus: an update event redraws
 * the rows, and a favorite event reloads from the first page. The presenter returns pages through
 * refresh, which replaces the list, and loadMore, which appends.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.app.Activity;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteTextureAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.FavoriteTexturePresenter;
import com.sj4399.mcpetool.app.vp.view.IFavoriteBaseView;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.events.FavoriteTextureEvent;
import com.sj4399.mcpetool.events.TextureUpdateEvent;

import rx.functions.Action1;

public class FavoriteTextureFragment extends FavoriteBaseFragment implements IFavoriteBaseView<TextureListEntity> {
    public FavoriteTextureFragment() {
    }

    static public FavoriteTextureFragment getInstance() {
        return new FavoriteTextureFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Assigned after super and before any load, because the base onRefresh calls it directly.
        presenter = new FavoriteTexturePresenter(this);

        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener<TextureEntity>() {
            @Override
            public void onItemClick(View itemView, TextureEntity data, int position) {
                // Entries with status "2" ignore taps. A TexturePayEntity opens the pay detail
                // screen and any other texture opens the normal one.
                if (!"2".equals(data.getStatus())) {
                    if (data instanceof TexturePayEntity) {
                        // The cast requires mContext to be an Activity; any other context type
                        // would throw a ClassCastException here.
                        AppNavigator.openTexturePayDetail((Activity) mContext, data.getId());
                    } else {
                        AppNavigator.openTextureDetail((Activity) mContext, data.getId());
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyLoadData() {
        // The first page waits for the lazy load rather than view creation.
        onRefresh();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();

        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureUpdateEvent.class, new Action1<TextureUpdateEvent>() {
            @Override
            public void call(TextureUpdateEvent updateEvent) {
                onEvent(updateEvent);
            }

            private void onEvent(TextureUpdateEvent updateEvent) {
                // Only redraws the existing rows, with no new request.
                adapter.notifyDataSetChanged();
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(FavoriteTextureEvent.class, new Action1<FavoriteTextureEvent>() {
            @Override
            public void call(FavoriteTextureEvent eventCollect) {
                onEvent(eventCollect);
            }

            private void onEvent(FavoriteTextureEvent eventCollect) {
                // Reloads from the first page without logging, unlike the other favorite tabs.
                onRefresh();
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new FavoriteTextureAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(TextureListEntity data) {
        // Replaces the adapter content with the page's texture list.
        adapter.refresh(data.getList());
    }

    @Override
    public void loadMore(TextureListEntity data) {
        // Appends the next page's texture list to the rows already shown.
        adapter.addAll(data.getList());
    }

    @Override
    public void setFavoriteStatus() {

    }
}
