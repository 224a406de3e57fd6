/*
 * Shows the user's exchange records as a paged pull-to-refresh list, built on
 * ListPresenterFragment, which owns mRecyclerView, adapter and mItemDecoration. This class
 * supplies ExchangeListPresenterImpl as the data source and ExchangeAdapter to draw rows. The
 * presenter reports back through refresh for a first page and loadMore for each further page. The
 * list gets top spacing, a white background and blank gaps between rows.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.ExchangeAdapter;
import com.sj4399.mcpetool.app.ui.base.ListPresenterFragment;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ExchangeListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IExchangeListView;
import com.sj4399.mcpetool.data.source.entities.ExchangeEntity;

import java.util.List;

public class ExchangeRecordsFragment extends ListPresenterFragment implements IExchangeListView {
    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // A 12dp top padding with clipToPadding off places the first row 12dp down at rest, while
        // rows scrolling up still draw through the padded strip instead of being cut at it.
        mRecyclerView.setPadding(0, DensityUtils.dp2px(getActivity(), 12F), 0, 0);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected IListPresenter getListPresenter() {
        return new ExchangeListPresenterImpl(this);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new ExchangeAdapter(mRecyclerView,getActivity());
    }

    @Override
    public void refresh(List<ExchangeEntity> list) {
        // A refresh replaces the shown rows with the given list, while loadMore uses addAll so
        // rows already shown stay and the new page is appended after them.
        adapter.refresh(list);
    }

    @Override
    public void loadMore(List<ExchangeEntity> list) {
        adapter.addAll(list);
    }

    @Override
    protected RecyclerView.ItemDecoration getDefaultItemDecoration() {
        // The divider is a transparent drawable of size 28, so rows are separated by blank space
        // rather than a visible line; it is stored in mItemDecoration as well as returned.
        this.mItemDecoration = new HorizontalDividerItemDecoration.Builder(this.getActivity())
                .drawable(com.sj4399.mcpetool.R.drawable.transparent)
                .size(28)
                .build();
        return this.mItemDecoration;
    }
}
