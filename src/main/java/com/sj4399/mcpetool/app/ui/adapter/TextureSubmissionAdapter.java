/*
 * Recycler adapter over TextureEntity items with two submission-package delegates:
 * TextureSubmissionAdapter2 built with 0 and TexturePaySubmissionAdapter built with 1.
 * TextureListAdapter uses 1 and 2 for its pair over the same item type.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.submission.TexturePaySubmissionAdapter;
import com.sj4399.mcpetool.app.ui.adapter.submission.TextureSubmissionAdapter2;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;

public class TextureSubmissionAdapter extends BaseRecyclerAdapter<TextureEntity> {

    public TextureSubmissionAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new TextureSubmissionAdapter2(context, 0));
        delegatesManager.addDelegate(new TexturePaySubmissionAdapter(context, 1));
    }
}
