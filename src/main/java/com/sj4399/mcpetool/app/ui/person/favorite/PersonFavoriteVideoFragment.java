/*
 * Reuses the favorite video list from its parent and changes only two things: it adds bottom
 * padding to the list and it supplies a VideoListAdapter bound to the same RecyclerView.
 */
package com.sj4399.mcpetool.app.ui.person.favorite;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.app.ui.adapter.VideoListAdapter;
import com.sj4399.mcpetool.app.ui.favorites.FavoriteVideoFragment;

/**
 * 个人中心我的收藏 video.
 */
public class PersonFavoriteVideoFragment extends FavoriteVideoFragment {
    public static PersonFavoriteVideoFragment getInstance() {
        return new PersonFavoriteVideoFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Runs after the parent's setup. It sets left, top and right padding to 0 and the bottom
        // to 45 dp in pixels for the device density.
        mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(getActivity(), 45.0F));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new VideoListAdapter(mRecyclerView, getActivity());
    }
}
