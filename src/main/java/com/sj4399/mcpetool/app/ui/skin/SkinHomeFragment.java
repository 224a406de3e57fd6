/*
 * Skin home tab: a list topped by a carousel header, built on the shared banner fragment.
 * getListAdapter creates a SkinHomeAdapter that carries a newly inflated header, and setHeadData
 * fills that header's banner from the first loaded item when that item is a SkinBannerEntity. Taps
 * on skin rows open the skin detail screen, and a skin-used bus event redraws all rows.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.LayoutInflater;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.SkinHomeAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeBannerFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.SkinHomePresenter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinBannerEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.events.SkinUsedEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * 皮肤首页
 */
public class SkinHomeFragment extends ResourceHomeBannerFragment {

    public static SkinHomeFragment getInstance() {
        return new SkinHomeFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // The presenter is created only after super.initViewAndData, so the base setup runs before
        // this fragment's presenter exists.
        mPresenter = new SkinHomePresenter(this);

        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object o, int groupPosition, int childPosition) {
                openSkinDetail(view, (DisplayItem) o, groupPosition, childPosition);
            }

            public void openSkinDetail(View view, DisplayItem entity, int groupPosition, int childPosition) {
                if (entity instanceof SkinEntity) {
                    AppNavigator.openSkinDetail(getActivity(), ((SkinEntity) entity).getId());
                }
            }
        });
    }


    @Override
    protected View getHeadView() {
        // Each call inflates a new header and overwrites mHeadView; because the parent is null,
        // the root's layout params from the XML are not applied.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.mc4399_item_skin_home_header, null);
        return mHeadView;
    }

    @Override
    protected void setHeadData(List<DisplayItem> datas) {
        // datas must not be empty, since get(0) throws on an empty list; when the first item is
        // not a banner, the header is left unchanged.
        DisplayItem item = datas.get(0);
        if (item instanceof SkinBannerEntity) {
            setBanner(((SkinBannerEntity) item).getCarousel(), 0);
        }
    }


    @Override
    protected void initRxBus() {
        super.initRxBus();
        // This subscription joins rxSubscription after whatever the base initRxBus added.
        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinUsedEvent.class, new Action1<SkinUsedEvent>() {
            @Override
            public void call(SkinUsedEvent skinUsedEvent) {
                refreshList(skinUsedEvent);
            }
        }));
    }

    private void refreshList(SkinUsedEvent skinUsedEvent) {
        // Redraws every row so the items can show which skin is now in use.
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new SkinHomeAdapter(mRecyclerView, getActivity(), getHeadView());
    }
}
