/*
 * Hosts the favorites tabs of the personal center. It supplies its own layout and fills the
 * inherited mTabAdapter with one favorites fragment per content kind. Unlike the submission list,
 * it reads no user id and passes no arguments to its tabs. RxBus binding is turned off and no
 * loading target view is given.
 */
package com.sj4399.mcpetool.app.ui.person.favorite;

import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.person.BasePersonListFragment;
import com.sj4399.mcpetool.app.util.ResourceUtils;

/**
 * 个人中心我的收藏列表.
 */
public class PersonFavoriteListFragment extends BasePersonListFragment {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_person_favorite_list;
    }

    @Override
    protected void initTabFragment() {
        // Fragments are added in the order map, skin, JS, texture, video. Each getInstance call
        // creates a new fragment, and its title comes from a string resource.
        mTabAdapter.addFragment(PersonFavoriteMapFragment.getInstance(), ResourceUtils.getString(R.string.title_map));
        mTabAdapter.addFragment(PersonFavoriteSkinFragment.getInstance(), ResourceUtils.getString(R.string.title_tab_skin));
        mTabAdapter.addFragment(PersonFavoriteJsFragment.getInstance(), ResourceUtils.getString(R.string.title_js));
        mTabAdapter.addFragment(PersonFavoriteTextureFragment.getInstance(), ResourceUtils.getString(R.string.title_texture));
        mTabAdapter.addFragment(PersonFavoriteVideoFragment.getInstance(), ResourceUtils.getString(R.string.title_tab_video));
    }

    @Override
    protected boolean isBindRxBus() {
        // Returns false, so no RxBus binding is requested, and initRxBus below is left empty to
        // match.
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so this container names no view for the loading state.
        return null;
    }

    @Override
    protected void initRxBus() {
    }
}
