/*
 * Builds the server home page, a header with a banner above a list of servers. initViewAndData
 * creates the home presenter and starts the first load. The presenter's first item feeds the
 * banner through setHeadData, and a long press on a server row opens that server's detail screen.
 */
package com.sj4399.mcpetool.app.ui.server;

import android.view.LayoutInflater;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.mvp.presenter.impl.ServerHomePresenter;
import com.sj4399.mcpetool.app.ui.adapter.ServerHomeAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeBannerFragment;
import com.sj4399.mcpetool.app.vp.view.IServerHomeView;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ServerBannerEntity;
import com.sj4399.mcpetool.data.source.entities.ServerEntity;

import java.util.List;

public class ServerHomeFragment extends ResourceHomeBannerFragment implements IServerHomeView {

    public static ServerHomeFragment newInstance() {
        // No arguments are set on the fragment.
        return new ServerHomeFragment();
    }

    @Override
    protected void initViewAndData(View v) {
        super.initViewAndData(v);
        mPresenter = new ServerHomePresenter(this);
        adapter.setOnItemLongClickListener(new BaseSimpleRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, Object item, int position) {
                // Only ServerEntity rows react; a long press on any other item type does nothing.
                if (item instanceof ServerEntity) {
                    AppNavigator.openServerDetail(getActivity(), ((ServerEntity) item).getId());
                }
            }
        });

        // Loads at once, after the presenter and the listener are set.
        mPresenter.loadNewData();
    }

    @Override
    protected View getHeadView() {
        // Inflates a new header on each call and keeps it in mHeadView, so mHeadView always points
        // to the header from the latest call.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.mc4399_item_server_home_header, null);
        ((McModuleHeaderTitle)mHeadView.findViewById(R.id.server_list_head_text)).setTitle("全部服务器", ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        return mHeadView;
    }

    @Override
    protected void setHeadData(List<DisplayItem> list) {
        // The list must hold at least one item, because get(0) throws on an empty list. Only this
        // first item is checked for banner data.
        DisplayItem displayItem = list.get(0);
        if (displayItem instanceof ServerBannerEntity) {
            this.setBanner(((ServerBannerEntity)displayItem).getCarousel(), 5);
        }
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // getHeadView runs here, so the adapter receives the header inflated for it.
        return new ServerHomeAdapter(mRecyclerView, getActivity(), this.getHeadView());
    }
}
