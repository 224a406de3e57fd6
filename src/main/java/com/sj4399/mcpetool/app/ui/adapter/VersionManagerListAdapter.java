/*
 * Recycler adapter over ChineseVersionEntity items whose only delegate, VersionManagerGameAdapter
 * from the versionmanager package, is built from the context and registered in the constructor.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.versionmanager.VersionManagerGameAdapter;
import com.sj4399.mcpetool.data.source.entities.ChineseVersionEntity;

public class VersionManagerListAdapter extends BaseRecyclerAdapter<ChineseVersionEntity> {

    public VersionManagerListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new VersionManagerGameAdapter(context));
    }

}
