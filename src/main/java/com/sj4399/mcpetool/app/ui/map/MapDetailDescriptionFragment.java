/*
 * Builds the description tab for a map and turns favourite clicks into a request to the presenter,
 * plus a tracking event with the same value.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.os.Bundle;

import com.sj4399.mcpetool.app.ui.resource.ResourceDetailDescriptionFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;

public class MapDetailDescriptionFragment extends ResourceDetailDescriptionFragment {
    /**
     * The entity and id go into the arguments bundle, so the fragment gets them back when it is
     * recreated.
     */
    public static MapDetailDescriptionFragment getInstance(ResourceEntity entity, String id) {
        MapDetailDescriptionFragment fragment = new MapDetailDescriptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_resource_detail_entity", entity);
        args.putString("extra_resource_detail_info", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void clickFavorite(boolean isAnimated) {
        // Without animation the value is always "1". With animation it becomes "2" when the entity
        // is already collected (isCollect 1) and stays "1" otherwise.
        String favorite = "1";
        if (isAnimated) {
            if (mEntity.getIsCollect() == 1) {
                favorite = "2";
            } else {
                favorite = "1";
            }
        }
        mPresenter.addCancelFavoriteResource(getActivity(), "1", mResourceId, favorite);
        AppEventTracker.trackMapLikeClick(getActivity(), favorite);
    }


}
