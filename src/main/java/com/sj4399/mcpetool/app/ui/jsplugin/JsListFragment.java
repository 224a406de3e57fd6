package com.sj4399.mcpetool.app.ui.jsplugin;

import android.app.Activity;
import android.view.View;

import com.sj4399.comm.library.recycler.RecyclerAdapter;
import com.sj4399.comm.library.recycler.RecyclerItemListeners;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.app.utils.AppRouter;
import com.sj4399.mcpetool.app.mvp.presenter.impl.JsListPresenter;
import com.sj4399.mcpetool.app.mvp.view.JsListView;
import com.sj4399.mcpetool.app.ui.adapter.JsListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListFragment;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

import rx.functions.Action1;

/**
 * Lists the JS plugins of one category. The category id comes from the fragment arguments, and
 * tapping a row opens that plugin's detail page.
 */
public class JsListFragment extends ResourceListFragment implements JsListView {
    @Override
    public RecyclerAdapter createAdapter() {
        return new JsListAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The key must match the caller's spelling exactly, "categroy" included. getArguments()
        // must not be null here, or this line throws.
        categoryId = getArguments().getString("extra_skin_categroy_id");
        // Built after categoryId is read, so the presenter receives this fragment's category and
        // not null.
        presenter = new JsListPresenter(this, categoryId);
        adapter.setOnItemClickListener(new RecyclerItemListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position, int viewType) {
                // This cast assumes every row in this adapter is a JsNormalEntity. Any other item
                // type throws ClassCastException.
                JsNormalEntity entity = (JsNormalEntity)item;
                AppRouter.openJsDetail((Activity)mActivity, entity.getId());
            }
        });
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        // Kept in compositeSubscription so it can be dropped together with the other
        // subscriptions.
        compositeSubscription.add(RxBus.getInstance().subscribe(RefreshEvent.class, new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                onRefreshEvent(refreshEvent);
            }

            // A RefreshEvent only redraws the rows already loaded. It does not ask the presenter
            // for new data.
            public void onRefreshEvent(RefreshEvent refreshEvent) {
                // refresh adapter status
                adapter.notifyDataSetChanged();
            }
        }));
    }

    public void appendEntities(JsListEntity result) {
        adapter.addItems(result.getList());
    }

    public void replaceEntities(JsListEntity result) {
        adapter.setItems(result.getList());
    }

    @Override
    public void appendData(Object result) {
        replaceEntities((JsListEntity)result);
    }

    @Override
    public void replaceData(Object result) {
        appendEntities((JsListEntity)result);
    }
}
