/*
 * Lists forum notices in a RecyclerView through one notice delegate, so every Notice row is
 * rendered the same way, and the base adapter gets null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.mcmessage.BbsNoticeAdapter;
import com.sj4399.mcpetool.data.source.entities.forum.Notice;

public class McBBSNoticeAdapter extends BaseRecyclerAdapter<Notice> {

    public McBBSNoticeAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        this.delegatesManager.addDelegate(new BbsNoticeAdapter(context));
    }
}
