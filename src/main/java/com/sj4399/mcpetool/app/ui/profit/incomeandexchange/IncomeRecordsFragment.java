/*
 * Shows the user's income records as a paged pull-to-refresh list, built on ListPresenterFragment,
 * which owns mRecyclerView, adapter and mItemDecoration. IncomeListPresenterImpl loads the data
 * and calls refresh for a first page and loadMore for later ones, while IncomeAdapter draws the
 * rows. The presenter can also call showSignOtherDevice, which shows the given message, logs the
 * user out and closes the hosting activity.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.IncomeAdapter;
import com.sj4399.mcpetool.app.ui.base.ListPresenterFragment;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.IncomeListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IIncomeListView;
import com.sj4399.mcpetool.data.source.entities.IncomeEntity;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;

public class IncomeRecordsFragment extends ListPresenterFragment implements IIncomeListView {
    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // A 12dp top padding with clipToPadding off puts the first row 12dp down at rest, while
        // rows scrolling up still draw through the padded strip.
        mRecyclerView.setPadding(0, DensityUtils.dp2px(getActivity(), 12F), 0, 0);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected IListPresenter getListPresenter() {
        return new IncomeListPresenterImpl(this);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new IncomeAdapter(mRecyclerView,getActivity());
    }

    @Override
    public void refresh(List<IncomeEntity> list) {
        // refresh swaps in the given list as the whole content; loadMore uses addAll so earlier
        // pages stay on screen and the new rows follow them.
        adapter.refresh(list);
    }

    @Override
    public void loadMore(List<IncomeEntity> list) {
        adapter.addAll(list);
    }

    @Override
    protected RecyclerView.ItemDecoration getDefaultItemDecoration() {
        // The transparent drawable of size 28 leaves blank space between rows instead of a visible
        // line; the decoration is kept in mItemDecoration as well as returned.
        this.mItemDecoration = new HorizontalDividerItemDecoration.Builder(this.getActivity())
                .drawable(com.sj4399.mcpetool.R.drawable.transparent)
                .size(28)
                .build();
        return this.mItemDecoration;
    }

    @Override
    public void showSignOtherDevice(String msg) {
        // The toast uses the application context, which outlives the activity that finish() closes
        // two lines later; logout runs before that finish call.
        ToastUtils.show(McpeApplication.getContext(), msg);
        LoginSdkManager.getInstance().doLogout();
        getActivity().finish();
    }
}
