/*
 * Base for refresh-and-load-more resource lists that redraw their adapter whenever a download
 * refresh event or a resource changed event arrives on the RxBus. isBindRxBus opts in to the bus,
 * and initRxBus adds both subscriptions to the inherited rxSubscription so they share its
 * lifetime.
 */
package com.sj4399.mcpetool.app.ui.resource;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.events.ResourceChangedEvent;

import rx.functions.Action1;

public abstract class ResourceLoadMoreFragment extends AbsRrefreshMoreFragment {

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        // The listener only casts the untyped argument and never reads the event's contents; any
        // event of this type rebinds every row with the adapter's current data.
        rxSubscription.add(RxBus.getInstance().subscribeAction(DownloadRefreshEvent.class, new Action1() {

            @Override
            public void call(Object o) {
                onDownloadEvent((DownloadRefreshEvent) o);
            }

            public void onDownloadEvent(DownloadRefreshEvent downloadRefreshEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceChangedEvent.class, new Action1() {

            @Override
            public void call(Object o) {
                onResourceChangedEvent((ResourceChangedEvent) o);
            }

            public void onResourceChangedEvent(ResourceChangedEvent resourceChangedEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
