/*
 * Texture home list shown through a TextureHomeAdapter with no header, since getHeadView returns
 * null and setHeadData does nothing. A click on a paid texture opens the pay detail screen, a
 * plain texture opens the regular detail screen, and any other item is ignored. A TextureUsedEvent
 * redraws every row, while a ResourceUnlockedEvent marks matching paid entries as unlocked and
 * redraws only those rows.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.app.Activity;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.TextureHomeAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceHomePresenterImpl;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.events.ResourceUnlockedEvent;
import com.sj4399.mcpetool.events.TextureUsedEvent;

import java.util.List;

import rx.functions.Action1;

public class TextureHomeFragment extends ResourceHomeFragment {

    public static TextureHomeFragment getInstance() {
        return new TextureHomeFragment();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();

        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureUsedEvent.class,
                new Action1<TextureUsedEvent>() {
                    @Override
                    public void call(TextureUsedEvent event) {
                        // The event's fields are not read; every row is rebound.
                        adapter.notifyDataSetChanged();
                    }
                }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceUnlockedEvent.class,
                new Action1<ResourceUnlockedEvent>() {
                    @Override
                    public void call(ResourceUnlockedEvent event) {
                        // Matches paid entries by id and keeps scanning after a match, so every
                        // paid entry with that id is unlocked. For example, unlocking id "7" in
                        // [plain #3, paid #7, plain #7] changes only the paid entry, because plain
                        // items are skipped. Entries are changed in place, not removed, so the
                        // loop over the adapter's list is not disturbed. The event's resource must
                        // have a non-null id.
                        ResourceEntity catchedResource = event.resource;
                        List<DisplayItem> allDatas = adapter.getData();
                        for (DisplayItem item : allDatas) {
                            if (item instanceof TexturePayEntity) {
                                TexturePayEntity textureItem = (TexturePayEntity) item;
                                if (catchedResource.getId().equals(textureItem.getId())) {
                                    // indexOf uses equals, so the position is that of the first
                                    // element equal to this entry.
                                    int position = allDatas.indexOf(item);
                                    textureItem.setUnlock(true);
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }
                }));
    }

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // adapter is used right after super.initViewAndData, so it must exist once that call
        // returns.
        mPresenter = new ResourceHomePresenterImpl(this);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View convertView, Object data, int tag, int position) {
                if (data instanceof TextureEntity) {
                    if (data instanceof TexturePayEntity) {
                        // mContext is cast to Activity, so this fragment needs an Activity
                        // context.
                        AppNavigator.openTexturePayDetail(((Activity) mContext), ((TexturePayEntity) data).getId());
                    } else {
                        AppNavigator.openTextureDetail(((Activity) mContext), ((ResourceEntity) data).getId());
                    }
                }
            }
        });

    }

    @Override
    protected View getHeadView() {
        return null;
    }

    @Override
    protected void setHeadData(List<DisplayItem> list) {

    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new TextureHomeAdapter(mRecyclerView, getActivity(), getHeadView());
    }
}
