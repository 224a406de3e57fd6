/*
 * A recycler adapter for the contact list that mixes group-header rows with contact rows. Tag
 * entities are drawn by ContactTagDelegate and contact entities by ContactItemDelegate.
 */
package com.sj4399.mcpetool.app.widget.contactview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class ContactAdapter extends BaseRecyclerAdapter<DisplayItem> {

    public ContactAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView,context,null);
        delegatesManager.addDelegate(new ContactTagDelegate(mContext, 0));
        delegatesManager.addDelegate(new ContactItemDelegate(mContext, 1));
    }
}
