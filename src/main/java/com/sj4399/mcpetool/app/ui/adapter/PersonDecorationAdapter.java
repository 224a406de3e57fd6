/*
 * Recycler adapter over DecorationEntity items that registers the decoration-package
 * PersonDecorationAdapter with 0 and PersonDecorationHeadAdapter with 1, both built from the
 * inherited mContext.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.decoration.PersonDecorationHeadAdapter;

public class PersonDecorationAdapter extends BaseRecyclerAdapter<DecorationEntity> {

    public PersonDecorationAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        // The name is fully qualified because this class has the same simple name, so an import
        // would clash with it.
        delegatesManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.decoration.PersonDecorationAdapter(mContext, 0));
        delegatesManager.addDelegate(new PersonDecorationHeadAdapter(mContext, 1));
    }
}
