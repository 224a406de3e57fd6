/*
 * Shows the server list as a RecyclerView whose items are handled by type. The ServerBannerEntity
 * that ServerHomePresenter puts first on page 0 gets the fixed header view. Each ServerEntity gets
 * a row with title, address and mode. Both delegates are registered in the constructor, header
 * first, and each claims its items through isForViewType.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.base.SingleViewAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ServerBannerEntity;
import com.sj4399.mcpetool.data.source.entities.ServerEntity;

/**
 * The server list: the given header view for the banner item, then one row per server.
 */
public class ServerHomeAdapter extends BaseRecyclerAdapter<DisplayItem> {

    public ServerHomeAdapter(RecyclerView recyclerView, Context context, View headView) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new HeaderDelegate(headView));
        delegatesManager.addDelegate(new ServerItemDelegate(context));
    }

    /**
     * Shows the one headView passed to the adapter; nothing here reads the carousel of the banner
     * item.
     */
    static class HeaderDelegate extends SingleViewAdapter<DisplayItem> {

        HeaderDelegate(View headView) {
            super(headView);
        }

        @Override
        public boolean isForViewType(@NonNull DisplayItem item, int position) {
            return item instanceof ServerBannerEntity;
        }
    }

    static class ServerItemDelegate extends BaseItemAdapter<DisplayItem> {

        ServerItemDelegate(Context context) {
            super(context, 0);
        }

        @Override
        public int getItemViewLayout() {
            return R.layout.mc4399_item_server_list;
        }

        @Override
        public boolean isForViewType(@NonNull DisplayItem item, int position) {
            return item instanceof ServerEntity;
        }

        @Override
        public void onBindViewHolder(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
            super.onBindViewHolder(item, position, holder);
            // The cast holds because this delegate's isForViewType claims only ServerEntity items.
            ServerEntity server = (ServerEntity) item;
            holder.setText(R.id.text_server_item_title, server.getTitle());
            // The address is the domain and port joined by a colon; for example, a domain d with
            // port 19132 shows as d:19132.
            holder.setText(R.id.text_server_item_address, server.getDomain() + ":" + server.getPort());
            holder.setText(R.id.text_server_item_mode, server.getType());
        }
    }
}
