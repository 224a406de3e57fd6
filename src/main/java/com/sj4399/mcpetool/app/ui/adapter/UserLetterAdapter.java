/*
 * Recycler adapter over DisplayItem entries with four person-package delegates, each given the
 * constructor's context and an integer from 0 to 3. The mapping is UserLetterOtherDelegate 0,
 * UserLetterSelfDelegate 1, UserLetterDateAdapter 2 and UserLetterRelationDelegate 3, and
 * registration follows that order.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.person.UserLetterDateAdapter;
import com.sj4399.mcpetool.app.ui.adapter.person.UserLetterOtherDelegate;
import com.sj4399.mcpetool.app.ui.adapter.person.UserLetterRelationDelegate;
import com.sj4399.mcpetool.app.ui.adapter.person.UserLetterSelfDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class UserLetterAdapter extends BaseRecyclerAdapter<DisplayItem> {

    public UserLetterAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new UserLetterOtherDelegate(context, 0));
        delegatesManager.addDelegate(new UserLetterSelfDelegate(context, 1));
        delegatesManager.addDelegate(new UserLetterDateAdapter(context, 2));
        delegatesManager.addDelegate(new UserLetterRelationDelegate(context, 3));
    }

}
