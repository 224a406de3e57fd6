/*
 * Paged list of unlock records for one category, built on AbsRrefreshMoreFragment. newInstance
 * stores the category in the arguments, onCreate reads it back into type, and initViewAndData
 * creates the presenter with that type and starts a load. Refresh, reload and lazy load all go
 * through loadNewData, and load-more goes through loadMoreData. The presenter answers through
 * refresh, which replaces the adapter contents, or loadMore, which appends.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.os.Bundle;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.mywallet.UnlockedRecordListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.vp.presenter.IUnLockListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.UnlockedRecordListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IUnlockedRecordListView;
import com.sj4399.mcpetool.data.source.entities.UnlockedRecordListEntity;

public class UnlockedRecordListFragment extends AbsRrefreshMoreFragment implements IUnlockedRecordListView {
    private String type;
    private IUnLockListPresenter presenter;

    public static UnlockedRecordListFragment newInstance(String category) {
        UnlockedRecordListFragment fragment = new UnlockedRecordListFragment();
        Bundle args = new Bundle();
        // The same key is read back in onCreate.
        args.putString("extra_unlocked_record_category", category);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value is stored with putString but read with getSerializable. This works because a
        // String is Serializable and the key matches.
        type = (String) getArguments().getSerializable("extra_unlocked_record_category");
    }

    @Override
    protected void initViewAndData(View savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        // Uses the type set in onCreate. The refresh and load-more callbacks below use this
        // presenter, so they rely on this step having run.
        this.presenter = new UnlockedRecordListPresenterImpl(this, this.type);
        this.presenter.loadNewData();
    }


    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    public void refresh(UnlockedRecordListEntity list) {
        // Replaces every row with the records in this response.
        adapter.refresh(list.getList());

    }

    @Override
    public void loadMore(UnlockedRecordListEntity list) {
        // Appends the next page's records after the existing rows.
        adapter.addAll(list.getList());
    }

    @Override
    public void onReloadData() {
        onRefresh();
    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        this.presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        this.presenter.loadMoreData();
    }

    @Override
    public UnlockedRecordListAdapter getListAdapter() {
        // Each call builds a new adapter tied to mRecyclerView and the host activity.
        return new UnlockedRecordListAdapter(mRecyclerView, getActivity());
    }

}
