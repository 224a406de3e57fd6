/*
 * Binds title-header rows in the recommended-friends list. The base header binding runs first, and
 * then the inherited titleView and headerEntity fields are styled. The padding depends on the
 * position, and the colour depends on the title text.
 */
package com.sj4399.mcpetool.app.ui.adapter.usersearch;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.TitleHeaderAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class RecommendFriendsAdapter extends TitleHeaderAdapter {
    public RecommendFriendsAdapter(Context context, int viewType) {
        super(context, viewType);
    }


    //  headerView(分类名称)
    public void bindRecommendItem(@NonNull DisplayItem entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);

        // Only the first row has its padding set to 0.
        if (position == 0){
            titleView.setLayoutPadding(0);
        }

        // The title is green only when it equals the text of this string resource exactly; any
        // other title is red.
        if (headerEntity.getTitle().equals(ResourceUtils.getString(R.string.according_to_your_hobbies_recommend_friends))){
            setGreenTitle(titleView, headerEntity.getTitle());
        }else{
            setRedTitle(titleView, headerEntity.getTitle());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull Object entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindRecommendItem((DisplayItem) entity, position, holder);
    }
}
