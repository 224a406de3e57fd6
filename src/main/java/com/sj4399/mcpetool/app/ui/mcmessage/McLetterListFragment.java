package com.sj4399.mcpetool.app.ui.mcmessage;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.McFansMessageListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.vp.presenter.IMcNoticePresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.McNoticePresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IMcNoticeView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;

import java.util.List;

/**
 * 私信列表: the letters other users sent, one row per letter. A load or refresh first copies the
 * letters from the server into the local table (McNoticePresenterImpl), and the pages are read
 * from there.
 */
public class McLetterListFragment extends AbsRrefreshMoreFragment implements IMcNoticeView {
    private IMcNoticePresenter presenter;

    public static McLetterListFragment getInstance() {
        return new McLetterListFragment();
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new McFansMessageListAdapter(mRecyclerView, mContext);
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        presenter = new McNoticePresenterImpl(this);
    }

    @Override
    protected void onLazyLoadData() {
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.syncLetterData();
    }

    @Override
    public void onLoadmore() {
        presenter.loadMoreData();
    }

    @Override
    public void refresh(List<DisplayItem> list) {
        adapter.refresh(list);
    }

    @Override
    public void loadMore(List<DisplayItem> list) {
        adapter.addAll(list);
    }

    /**
     * The notice tips (the presenter's loadData) are not asked for here.
     */
    @Override
    public void showView(List<McMessageTipItemEntity> entities) {
    }

    @Override
    public void syncNoticeCount(int amount) {
    }
}
