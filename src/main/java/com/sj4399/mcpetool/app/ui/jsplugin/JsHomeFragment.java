/*
 * Home list of JS plugins built on the resource home list with a JS presenter and adapter. Tapping
 * a JsNormalEntity item opens its detail screen. Every JsUsingChangedEvent on RxBus redraws the
 * list, so enabled states stay current. The header is a fixed layout, and setHeadData ignores the
 * recommendation data.
 */
package com.sj4399.mcpetool.app.ui.jsplugin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.JsHomeAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceHomeFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.JsHomePresenterImpl;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.events.JsUsingChangedEvent;

import java.util.List;

import rx.functions.Action1;

public class JsHomeFragment extends ResourceHomeFragment {

    public static JsHomeFragment getInstance(){
        return new JsHomeFragment();
    }

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        mPresenter = new JsHomePresenterImpl(this);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, Object item, int position, int viewType) {
                // Items of any other type are ignored by this listener.
                if (item instanceof JsNormalEntity) {
                    JsNormalEntity e = (JsNormalEntity) item;
                    AppNavigator.openJsDetail((Activity) mContext, e.getId());
                }
            }
        });


    }

    @Override
    protected View getHeadView() {
        // Inflates a new header on each call and stores it in mHeadView; getListAdapter calls this
        // method, so the adapter receives the latest header instance.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.mc4399_item_js_home_header, null);
        return mHeadView;
    }

    @Override
    protected void setHeadData(List<DisplayItem> recommendData) {

    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new JsHomeAdapter(mRecyclerView, getActivity(), getHeadView());
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Added to rxSubscription alongside the base subscriptions; notifyDataSetChanged redraws
        // every item, not only the plugin that was toggled.
        rxSubscription.add(
                RxBus.getInstance().subscribeAction(JsUsingChangedEvent.class, new Action1<JsUsingChangedEvent>() {
                    @Override
                    public void call(JsUsingChangedEvent event) {
                        onRefreshEvent(event);
                    }

                    private void onRefreshEvent(JsUsingChangedEvent event) {
                        adapter.notifyDataSetChanged();
                    }

                }));

    }


}
