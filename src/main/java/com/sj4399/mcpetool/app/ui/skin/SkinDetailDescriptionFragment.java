/*
 * Provides the description tab of the skin detail page. It packs the entity and an info string
 * into the fragment arguments and adds skin-specific favorite handling on top of the shared
 * resource description fragment.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.os.Bundle;

import com.sj4399.mcpetool.app.ui.resource.ResourceDetailDescriptionFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

public class SkinDetailDescriptionFragment extends ResourceDetailDescriptionFragment {

    public static SkinDetailDescriptionFragment getInstance(ResourceEntity entity, String info) {
        SkinDetailDescriptionFragment fragment = new SkinDetailDescriptionFragment();
        Bundle b = new Bundle();
        b.putSerializable("extra_resource_detail_entity", entity);
        b.putString("extra_resource_detail_info", info);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void clickFavorite(boolean isFavorite) {
        // Only isFavorite true together with getIsCollect() equal to 1 yields "2"; every other
        // combination, including isFavorite false, sends "1". The same value goes to both the
        // presenter and the tracker.
        String type = "1";
        if (isFavorite) {
            if (mEntity.getIsCollect() == 1) {
                type = "2";
            } else {
                type = "1";
            }
        }
        mPresenter.addCancelFavoriteResource(getActivity(), "2", mResourceId, type);
        AppEventTracker.trackSkinLikeClick(getActivity(), type);
    }
}
