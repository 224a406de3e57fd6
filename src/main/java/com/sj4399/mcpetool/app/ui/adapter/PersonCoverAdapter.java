/*
 * Recycler adapter over DecorationEntity items, with two delegates registered in the constructor:
 * PersonCoverAdapter2 built with the integer 0 and PersonCoverHeadAdapter built with 1.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.decoration.PersonCoverAdapter2;
import com.sj4399.mcpetool.app.ui.adapter.decoration.PersonCoverHeadAdapter;

public class PersonCoverAdapter extends BaseRecyclerAdapter<DecorationEntity> {

    public PersonCoverAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        // Both delegates get the inherited mContext rather than the constructor argument; that
        // field is read only after super has returned.
        delegatesManager.addDelegate(new PersonCoverAdapter2(mContext, 0));
        delegatesManager.addDelegate(new PersonCoverHeadAdapter(mContext, 1));
    }
}
